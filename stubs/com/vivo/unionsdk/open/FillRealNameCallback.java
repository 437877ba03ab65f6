package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK real-name fill callback. Not vivo's code. */
public interface FillRealNameCallback {
    void onRealNameStatus(int result);
}
