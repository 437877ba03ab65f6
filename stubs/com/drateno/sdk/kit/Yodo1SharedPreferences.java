package com.drateno.sdk.kit;

import android.content.Context;

/** Stand-in for the host framework's preferences, kept in one file named "drateno_sdk". Not the host's code. */
public class Yodo1SharedPreferences {
    public static String getString(Context context, String key) {
        return context.getSharedPreferences("drateno_sdk", Context.MODE_PRIVATE).getString(key, "");
    }
}
