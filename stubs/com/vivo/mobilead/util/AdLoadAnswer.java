package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Part of the stand-in for vivo's ad SDK, not vivo's code: answers the loads of the stand-in ads on
 * the main looper. The system property vivo.ad.fill, read at each load, picks the answer: unset or
 * "yes" fills, "no" answers no-fill, "none" never answers (a response that is lost).
 */
public final class AdLoadAnswer {
    public static final int NO_FILL_CODE = 402;
    public static final String NO_FILL_MSG = "no ad fill";

    private AdLoadAnswer() {
    }

    public static void load(String what, Runnable fill, Runnable noFill) {
        String mode = System.getProperty("vivo.ad.fill", "yes");
        Log.i("VivoAdSDK", "load " + what + ", fill=" + mode);
        if (!"none".equals(mode)) {
            post("no".equals(mode) ? noFill : fill);
        }
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
