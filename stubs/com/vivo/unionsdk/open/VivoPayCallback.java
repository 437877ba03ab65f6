package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK payment callback. Not vivo's code. */
public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}
