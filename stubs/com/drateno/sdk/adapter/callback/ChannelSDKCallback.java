package com.drateno.sdk.adapter.callback;

/** Stand-in for the host framework's result callback. Not the host's code. */
public interface ChannelSDKCallback {
    void onResult(int result, int errorCode, String response);
}
