package com.vivo.mobilead.model;

import com.vivo.ad.model.AdError;

/** Stand-in for vivo's ad SDK interstitial error. Not vivo's code. */
public class VivoAdError extends AdError {
    public VivoAdError(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
