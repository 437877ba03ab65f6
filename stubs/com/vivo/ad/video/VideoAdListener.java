package com.vivo.ad.video;

/** Stand-in for vivo's ad SDK rewarded video listener. Not vivo's code. */
public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String reason);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onVideoError(String reason);

    void onFrequency();

    void onRequestLimit();

    void onNetError(String reason);
}
