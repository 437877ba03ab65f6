package com.drateno.android.sdk.open;

import android.app.Activity;

import com.drateno.sdk.kit.YLog;

/** Stand-in for the host framework's user center: logs the logout it receives. Not the host's code. */
public class Yodo1UserCenter {
    public void logout(Activity activity) {
        YLog.i("Yodo1UserCenter", "logout " + activity.getClass().getSimpleName());
    }
}
