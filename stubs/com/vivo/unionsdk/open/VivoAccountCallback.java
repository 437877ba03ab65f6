package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK account callback. Not vivo's code. */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String name, String openid, String authToken);

    void onVivoAccountLogout(int status);

    void onVivoAccountLoginCancel();
}
