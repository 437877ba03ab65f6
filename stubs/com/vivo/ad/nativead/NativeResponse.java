package com.vivo.ad.nativead;

import android.view.View;

/**
 * Stand-in for vivo's ad SDK native ad, not vivo's code. What it serves comes from system
 * properties read when it is made: vivo.ad.native.type (2, app download, by default; 1 is a web
 * page), vivo.ad.native.title, vivo.ad.native.desc, vivo.ad.native.icon (a URL) and
 * vivo.ad.native.status (the app's status, 0 by default).
 */
public class NativeResponse {
    private final NativeAdListener listener;
    private final int adType = Integer.getInteger("vivo.ad.native.type", 2);
    private final String title = System.getProperty("vivo.ad.native.title", "");
    private final String desc = System.getProperty("vivo.ad.native.desc", "");
    private final String iconUrl = System.getProperty("vivo.ad.native.icon", "");
    private final int appStatus = Integer.getInteger("vivo.ad.native.status", 0);

    public NativeResponse(NativeAdListener listener) {
        this.listener = listener;
    }

    public int getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    /** A click on either view answers the listener's onClick. */
    public void registerView(View adView, View actionView) {
        for (View view : new View[]{adView, actionView}) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(this));
            }
        }
    }
}
