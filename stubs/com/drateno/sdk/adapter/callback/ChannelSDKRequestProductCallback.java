package com.drateno.sdk.adapter.callback;

import com.drateno.sdk.adapter.entity.ChannelPayInfo;

import java.util.List;

/** Stand-in for the host framework's missed-order callback. Not the host's code. */
public interface ChannelSDKRequestProductCallback {
    void onResult(int result, List<ChannelPayInfo> payInfos);
}
