package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK real-name query callback. Not vivo's code. */
public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int age);

    void onGetRealNameInfoFailed();
}
