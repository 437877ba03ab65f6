package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKRequestProductCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;

import org.w3c.dom.Element;

/** Stand-in for the host framework's pay adapter base. Not the host's code. */
public abstract class PayAdapterBase {
    public abstract void pay(Activity activity, ChannelPayInfo payInfo, Element payElement, String extraParam, User user, ChannelSDKCallback callback);

    public abstract boolean needQueryOrder(Activity activity);

    public abstract String createOrderExtra(ChannelPayInfo payInfo, User user);

    public abstract boolean queryMissOrder(Activity activity, ChannelSDKRequestProductCallback callback);

    public abstract String getChannelVersion(Activity activity);

    public abstract String getSdkMode(Activity activity);
}
