package com.drateno.nohttp.rest;

/** Part of the small NoHttp replacement, not its code: what a successful request answers. */
public abstract class SimpleResponseListener<T> {
    public abstract void onSucceed(int what, Response<T> response);
}
