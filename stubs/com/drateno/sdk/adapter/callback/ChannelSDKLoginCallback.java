package com.drateno.sdk.adapter.callback;

/** Stand-in for the host framework's login callback. Not the host's code. */
public interface ChannelSDKLoginCallback {
    void onLogin(String token, String openid, String extra);

    void onFailed(int errorCode, String errorMsg);
}
