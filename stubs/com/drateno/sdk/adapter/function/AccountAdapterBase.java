package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKIndentifyUserCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;

/** Stand-in for the host framework's account adapter base. Not the host's code. */
public abstract class AccountAdapterBase {
    public abstract boolean hasSupport();

    public abstract boolean login(Activity activity, boolean isChangle, String extras, ChannelSDKLoginCallback callback);

    public abstract boolean indentifyUser(Activity activity, String extras, ChannelSDKIndentifyUserCallback callback);

    public abstract void submitUser(Activity activity, User userInfo);
}
