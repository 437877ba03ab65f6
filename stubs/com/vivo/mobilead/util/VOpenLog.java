package com.vivo.mobilead.util;

import android.util.Log;

/** Stand-in for vivo's ad SDK log switch. Not vivo's code. */
public class VOpenLog {
    /**
     * Only logs; the real call switches the SDK's own logging.
     */
    public static void setEnableLog(boolean enable) {
        Log.i("VivoAdSDK", "setEnableLog " + enable);
    }
}
