package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;

/** Stand-in for the host framework's UI adapter base. Not the host's code. */
public abstract class UIAdapterBase {
    public abstract boolean hasCommunity();

    public abstract void openCommunity(Activity activity, ChannelSDKCallback callback);

    public abstract void openBBS(Activity activity);

    public abstract void exit(Activity activity, ChannelSDKCallback callback);
}
