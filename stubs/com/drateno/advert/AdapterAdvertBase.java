package com.drateno.advert;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the host framework's advert adapter base: the methods an advert adapter implements
 * and the state the host keeps for it. Not the host's code.
 */
public abstract class AdapterAdvertBase {

    private volatile boolean initialized;
    private volatile boolean videoInitialized;
    private volatile boolean videoLoaded;
    private volatile boolean interInitialized;
    private volatile boolean interLoaded;
    private volatile boolean nativeInitialized;
    private volatile boolean nativeLoaded;

    private Yodo1AdCallback videoCallback;
    private Yodo1AdCallback intersititalCallback;
    private Yodo1AdCallback nativeCallback;
    private volatile Yodo1ReloadCallback reloadVideoCallback;
    private volatile Yodo1ReloadCallback reloadInterCallback;
    private volatile Yodo1ReloadCallback reloadNativeCallback;

    public abstract String getAdvertCode();

    public abstract String getSDKVesion();

    public abstract String getSdkVersion();

    public abstract void onCreateApplication(Application application);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void initSdk(Activity activity, Yodo1AdInitializeCallback initializeCallback);

    public abstract void initVideoAd(Activity activity, Yodo1AdInitializeCallback initializeCallback);

    public abstract void showVideoAdvert(Activity activity, Yodo1AdCallback callback);

    public abstract void reloadVideoAdvert(Activity activity, Yodo1ReloadCallback reloadCallback);

    public abstract boolean videoAdvertIsLoaded(Activity activity);

    public abstract void initInterstitialAd(Activity activity, Yodo1AdInitializeCallback initializeCallback);

    public abstract void showIntersititalAdvert(Activity activity, Yodo1AdCallback callback);

    public abstract void reloadInterstitialAdvert(Activity activity, Yodo1ReloadCallback callback);

    public abstract boolean interstitialAdvertIsLoaded(Activity activity);

    public abstract void initNativeAd(Activity activity, Yodo1AdInitializeCallback initializeCallback);

    public abstract void showNativeAdvert(Activity activity, float px, float py, float pw, float ph, Yodo1AdCallback callback);

    public abstract void removeNativeAdvert(Activity activity);

    public abstract void reloadNativeAdvert(Activity activity, Yodo1ReloadCallback callback);

    public abstract boolean nativeAdvertIsLoaded(Activity activity);

    public abstract void showSplashAdvert(Activity activity, Yodo1AdCallback callback);

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setVideoInitialized(boolean videoInitialized) {
        this.videoInitialized = videoInitialized;
    }

    public boolean isVideoLoaded() {
        return videoLoaded;
    }

    public void setVideoLoaded(boolean videoLoaded) {
        this.videoLoaded = videoLoaded;
    }

    public void setInterInitialized(boolean interInitialized) {
        this.interInitialized = interInitialized;
    }

    public boolean isInterLoaded() {
        return interLoaded;
    }

    public void setInterLoaded(boolean interLoaded) {
        this.interLoaded = interLoaded;
    }

    public boolean isNativeInitialized() {
        return nativeInitialized;
    }

    public void setNativeInitialized(boolean nativeInitialized) {
        this.nativeInitialized = nativeInitialized;
    }

    public boolean isNativeLoaded() {
        return nativeLoaded;
    }

    public void setNativeLoaded(boolean nativeLoaded) {
        this.nativeLoaded = nativeLoaded;
    }

    public Yodo1AdCallback getVideoCallback() {
        return videoCallback;
    }

    public void setVideoCallback(Yodo1AdCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    public Yodo1AdCallback getIntersititalCallback() {
        return intersititalCallback;
    }

    public void setIntersititalCallback(Yodo1AdCallback intersititalCallback) {
        this.intersititalCallback = intersititalCallback;
    }

    public Yodo1AdCallback getNativeCallback() {
        return nativeCallback;
    }

    public void setNativeCallback(Yodo1AdCallback nativeCallback) {
        this.nativeCallback = nativeCallback;
    }

    public Yodo1ReloadCallback getReloadVideoCallback() {
        return reloadVideoCallback;
    }

    public void setReloadVideoCallback(Yodo1ReloadCallback reloadVideoCallback) {
        this.reloadVideoCallback = reloadVideoCallback;
    }

    public Yodo1ReloadCallback getReloadInterCallback() {
        return reloadInterCallback;
    }

    public void setReloadInterCallback(Yodo1ReloadCallback reloadInterCallback) {
        this.reloadInterCallback = reloadInterCallback;
    }

    public Yodo1ReloadCallback getReloadNativeCallback() {
        return reloadNativeCallback;
    }

    public void setReloadNativeCallback(Yodo1ReloadCallback reloadNativeCallback) {
        this.reloadNativeCallback = reloadNativeCallback;
    }
}
