package com.drateno.android.sdk.helper;

import android.app.Activity;

import com.drateno.sdk.kit.YLog;

/** Stand-in for the host framework's account helper: logs the login it receives. Not the host's code. */
public class Yodo1AccountHelper {
    public void loginOps(Activity activity, boolean success, String token, String openid, String extra) {
        YLog.i("Yodo1AccountHelper", "loginOps success=" + success + " token=" + token + " openid=" + openid + " extra=" + extra);
    }
}
