package com.drateno.advert;

/** Stand-in for the host framework's callback of an advert show. Not the host's code. */
public interface Yodo1AdCallback {
    void onEvent(int eventType, String advertCode);

    void onAdError(int errorType, String errorMsg, String advertCode);
}
