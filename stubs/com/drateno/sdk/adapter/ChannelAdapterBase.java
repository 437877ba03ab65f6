package com.drateno.sdk.adapter;

/** Stand-in for the host framework's channel adapter base. Not the host's code. */
public abstract class ChannelAdapterBase {
    public abstract String getChannelCode();

    public abstract String getSDKVersion();

    public abstract Class<?> getAccountAdapterClass();

    public abstract Class<?> getBasicAdapterClass();

    public abstract Class<?> getPayAdapterClass();

    public abstract Class<?> getUIAdapterClass();
}
