package com.drateno.advert;

/** Stand-in for the host framework's callback of an advert reload. Not the host's code. */
public interface Yodo1ReloadCallback {
    void onReloadSuccess(String advertCode);

    void onReloadFailed(int errorType, int errorCode, String errorMsg, String advertCode);
}
