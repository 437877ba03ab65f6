package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.util.AdLoadAnswer;

/**
 * Stand-in for vivo's ad SDK rewarded video, not vivo's code: no video plays. The system property
 * vivo.ad.video.end, read at each show, picks how it ends: unset or "complete" as one watched to the
 * end, "close" as one the user closes before the end, "error" as one that fails to play.
 */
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
        String end = System.getProperty("vivo.ad.video.end", "complete");
        AdLoadAnswer.post(() -> {
            if ("error".equals(end)) {
                listener.onVideoError("video play error");
                return;
            }
            listener.onVideoStart();
            if ("close".equals(end)) {
                listener.onVideoClose(0);
            } else {
                listener.onVideoCompletion();
                listener.onVideoCloseAfterComplete();
            }
        });
    }
}
