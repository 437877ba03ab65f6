package com.vivo.mobilead.splash;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.util.AdLoadAnswer;

/** Stand-in for vivo's ad SDK splash: a filled load is answered as presented, then dismissed. Not vivo's code. */
public class VivoSplashAd {
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        AdLoadAnswer.load("splash " + params, () -> {
            listener.onADPresent();
            listener.onADDismissed();
        }, () -> listener.onNoAD(new AdError(AdLoadAnswer.NO_FILL_CODE, AdLoadAnswer.NO_FILL_MSG)));
    }
}
