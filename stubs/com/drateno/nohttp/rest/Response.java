package com.drateno.nohttp.rest;

/** Part of the small NoHttp replacement, not its code: the parsed result of a request. */
public class Response<T> {
    private final T result;

    Response(T result) {
        this.result = result;
    }

    public T get() {
        return result;
    }
}
