package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

/** Stand-in for vivo's ad SDK manager. Not vivo's code. */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId) {
        Log.i("VivoAdSDK", "init appId=" + appId);
    }
}
