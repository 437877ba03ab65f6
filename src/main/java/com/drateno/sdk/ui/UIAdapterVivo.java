/*
 * Routes UI actions to the vivo union SDK: both community and BBS requests jump to the vivo forum.
 * Exit hands control to vivo's exit flow, then reports status 1 when the player confirms and 2
 * when they cancel.
 */
package com.drateno.sdk.ui;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.function.UIAdapterBase;
import com.drateno.sdk.kit.YLog;

public class UIAdapterVivo extends UIAdapterBase {

    @Override
    public boolean hasCommunity() {
        return true;
    }

    @Override
    public void openCommunity(Activity activity, ChannelSDKCallback callback) {
        YLog.i("VivoAdapter", "openCommunity");
        // Success is reported right after the jump call, without any result from vivo.
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
        if (callback != null) {
            callback.onResult(1, 0, "");
        }
    }

    @Override
    public void openBBS(Activity activity) {
        YLog.i("VivoAdapter", "openBBS");
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }

    @Override
    public void exit(Activity activity, final ChannelSDKCallback callback) {
        // The callback runs only from vivo's confirm or cancel handler, so nothing is reported
        // until the player chooses.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                //确认退出游戏
                YLog.i("vivo  exit");
                if (callback != null) {
                    callback.onResult(1, 0, "");
                }
            }

            @Override
            public void onExitCancel() {
                if (callback != null) {
                    callback.onResult(2, 0, "");
                }
            }
        });
    }
}
