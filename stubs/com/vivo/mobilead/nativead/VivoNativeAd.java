/*
 * Hands AdLoadAnswer a ready response, whose fill property picks onADLoaded with it, onNoAD, or no
 * answer.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.util.AdLoadAnswer;

import java.util.Collections;

/** Stand-in for vivo's ad SDK native ad loader: serves one NativeResponse. Not vivo's code. */
public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        final NativeResponse response = new NativeResponse(listener);
        AdLoadAnswer.load("native " + params.positionId, () -> listener.onADLoaded(Collections.singletonList(response)),
                () -> listener.onNoAD(new AdError(AdLoadAnswer.NO_FILL_CODE, AdLoadAnswer.NO_FILL_MSG)));
    }
}
