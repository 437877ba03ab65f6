package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdLoadAnswer;

/** Stand-in for vivo's ad SDK interstitial: a show is answered as shown, then closed. Not vivo's code. */
public class VivoInterstitialAd {
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        AdLoadAnswer.load("interstitial " + params.positionId, listener::onAdReady,
                () -> listener.onAdFailed(new VivoAdError(AdLoadAnswer.NO_FILL_CODE, AdLoadAnswer.NO_FILL_MSG)));
    }

    /**
     * Displays nothing, unlike vivo's SDK; shown and closed are answered together, without a user
     * close.
     */
    public void showAd() {
        AdLoadAnswer.post(() -> {
            listener.onAdShow();
            listener.onAdClosed();
        });
    }
}
