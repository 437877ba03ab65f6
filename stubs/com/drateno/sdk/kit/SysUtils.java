package com.drateno.sdk.kit;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the host framework's app info helpers. Not the host's code. */
public class SysUtils {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
