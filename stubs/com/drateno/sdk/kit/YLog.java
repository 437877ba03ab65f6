package com.drateno.sdk.kit;

import android.util.Log;

/** Stand-in for the host framework's log helper, onto android.util.Log. Not the host's code. */
public class YLog {
    private static final String TAG = "drateno";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, Throwable tr) {
        Log.i(tag, "", tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
