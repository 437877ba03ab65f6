package com.drateno.advert;

/** Stand-in for the host framework's callback of an advert init. Not the host's code. */
public interface Yodo1AdInitializeCallback {
    void onInitializeSuccess(String advertCode);

    void onInitializeFailed(int errorType, int errorCode, String errorMsg, String advertCode);
}
