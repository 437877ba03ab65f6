package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.util.AdLoadAnswer;

/** Stand-in for vivo's ad SDK rewarded video: no video plays, a show answers as one watched to the end. Not vivo's code. */
public class VivoVideoAd {
    private final VideoAdParams params;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdLoadAnswer.load("video " + params.positionId, listener::onAdLoad, () -> listener.onAdFailed(AdLoadAnswer.NO_FILL_MSG));
    }

    public void showAd(Activity activity) {
        AdLoadAnswer.post(() -> {
            listener.onVideoStart();
            listener.onVideoCompletion();
            listener.onVideoCloseAfterComplete();
        });
    }
}
