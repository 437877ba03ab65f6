package com.drateno.sdk.kit;

import android.content.Context;

/** Stand-in for the host framework's resource lookup by name. Not the host's code. */
public class RR {
    public static int layout(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int id(Context context, String name) {
        return find(context, name, "id");
    }

    public static int drawable(Context context, String name) {
        return find(context, name, "drawable");
    }

    private static int find(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
