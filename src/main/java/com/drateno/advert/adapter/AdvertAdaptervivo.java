/*
 * Connects the vivo ad SDK to the AdapterAdvertBase contract for rewarded video, interstitial,
 * native and splash ads. initSdk looks up an app id in the online config and starts VivoAdManager
 * once. Each per-type init reads its own position id, and each reload builds a fresh SDK ad object
 * and starts a load. The SDK listeners then set the loaded flags and report to the reload
 * callbacks. Video and interstitial shows need a loaded flag set by an earlier reload and clear it
 * afterwards. Per-type loading booleans stop loads from overlapping.
 */
package com.drateno.advert.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.drateno.advert.AdapterAdvertBase;
import com.drateno.advert.Yodo1AdCallback;
import com.drateno.advert.Yodo1AdInitializeCallback;
import com.drateno.advert.Yodo1ReloadCallback;
import com.drateno.advert.onlineconfig.Yodo1OnlineConfigAgent;
import com.drateno.nohttp.NoHttp;
import com.drateno.nohttp.rest.Request;
import com.drateno.nohttp.rest.RequestQueue;
import com.drateno.nohttp.rest.Response;
import com.drateno.nohttp.rest.SimpleResponseListener;
import com.drateno.sdk.kit.RR;
import com.drateno.sdk.kit.SysUtils;
import com.drateno.sdk.kit.YLog;

import java.util.List;

public class AdvertAdaptervivo extends AdapterAdvertBase {

    /**
     * Returned by getAdvertCode, passed to every callback, and used as the platform key in every
     * online-config lookup.
     */
    private static final String CHANNEL_CODE = "vivo";

    private static final String TAG = "[AdvertAdaptervivo] ";

    /**
     * Online-config keys, each read under its matching AdvertType; the app id key is tried under
     * all four types in initSdk.
     */
    private static final String VIVO_NATIVE_POSITION_ID = "ad_vivo_native_position_id";
    private static final String VIVO_VIDEO_POSITION_ID = "vivo_video_position_id";
    private static final String VIVO_INTERSTIAL_ID = "ad_vivo_interstitial_id";
    private static final String VIVO_SPLASH_ID = "ad_vivo_splash_id";

    private static final String VIVO_APPID = "ad_vivo_appid";

    /**
     * Ids cached from online config. appid is set by initSdk and the others by their init methods;
     * the reload methods reuse them to build new SDK objects.
     */
    private String nativeid;
    private String videoid;
    private String interid;
    private String appid;
    /**
     * nativeAd is replaced on every reload. nativeAdItem holds the response kept by onADLoaded,
     * and only responses of type 2 are ever stored there.
     */
    private VivoNativeAd nativeAd;
    private NativeResponse nativeAdItem;
    /**
     * Set while a native load is pending and also while a native ad is on screen, so
     * reloadNativeAdvert refuses to start in either case until a listener call or closeAdView
     * clears it.
     */
    private boolean nativeIsLoading;
    /**
     * The two containers from the inflated native layout; showNativeAdvert makes at most one
     * visible, chosen by ad type.
     */
    private RelativeLayout mAppDownloadAdView;
    private RelativeLayout mWebSiteAdView;
    /**
     * Created on first use by noHttpLoadImag and shared by every image request after that.
     */
    private RequestQueue requestQueue;

    /**
     * Views inside the website container, filled for type-1 native ads.
     */
    private TextView text_name;
    private ImageView img_logo;
    private TextView text_desc;
    private ImageView img_poster;


    /**
     * Views inside the app-download container, filled for type-2 native ads.
     */
    private ImageView app_icon_view;
    private TextView app_title_view;
    private TextView app_desc_view;

    private VivoVideoAd videoAd;
    private boolean videoIsLoading;
    /**
     * Main-looper handler for the video load timeout. reloadVideoAdvert creates it on demand, and
     * onDestroy nulls it.
     */
    private Handler videoDelayHandler;

    private VivoInterstitialAd interstitialAd;
    private boolean interIsLoading;


    @Override
    public String getAdvertCode() {
        return CHANNEL_CODE;
    }

    /**
     * Of these lifecycle hooks only onDestroy does any work.
     */
    @Override
    public void onCreateApplication(Application application) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Drops a pending delayNewVideoRunnable so it cannot run after destroy; nulling the field
        // makes the next reload create a new handler.
        if (videoDelayHandler != null) {
            videoDelayHandler.removeCallbacksAndMessages(null);
            videoDelayHandler = null;
        }
    }

    @Override
    public void initSdk(final Activity activity, Yodo1AdInitializeCallback initializeCallback) {
        // A null activity or callback returns silently, and nobody is notified.
        if (activity == null || initializeCallback == null) {
            return;
        }

        // Repeated calls report success at once without touching the SDK again, which matters
        // because showSplashAdvert calls this on every show.
        if (isInitialized()) {
            initializeCallback.onInitializeSuccess(getAdvertCode());
            return;
        }

        // The first non-empty app id wins, tried in the order video, interstitial, native, splash.
        // For example, if only the native entry is set, the first two lookups come back empty and
        // the third supplies the id.
        appid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, CHANNEL_CODE,
                VIVO_APPID);

        if (TextUtils.isEmpty(appid)) {
            appid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd,
                    CHANNEL_CODE, VIVO_APPID);
        }

        if (TextUtils.isEmpty(appid)) {
            appid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_NativeAd,
                    CHANNEL_CODE, VIVO_APPID);
        }

        if (TextUtils.isEmpty(appid)) {
            appid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd,
                    CHANNEL_CODE, VIVO_APPID);
        }


        // The initialized flag stays false on this path, so a later call repeats all four lookups.
        if (TextUtils.isEmpty(appid)) {
            initializeCallback.onInitializeFailed(5, 0,
                    "appId is null", getAdvertCode());
            return;
        }

        // The SDK is given the Application rather than the activity.
        VivoAdManager.getInstance().init(activity.getApplication(), appid);

        VOpenLog.setEnableLog(true); // 开启sdk Log打印


        // Set only after VivoAdManager init returns, so an exception thrown there leaves the
        // adapter uninitialized.
        setInitialized(true);

        initializeCallback.onInitializeSuccess(getAdvertCode());

    }

    /************************vedio*******************************/
    @Override
    public void initVideoAd(final Activity activity, Yodo1AdInitializeCallback initializeCallback) {
        if (activity == null || initializeCallback == null) {
            return;
        }

        // videoid is also read later by reloadVideoAdvert, so a failed init here leaves reloads
        // building ads with an empty id.
        videoid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_VideoAd, CHANNEL_CODE,
                VIVO_VIDEO_POSITION_ID);

        if (TextUtils.isEmpty(videoid)) {

            YLog.e(TAG+"VIVO  Video_position_id  is null");
            initializeCallback.onInitializeFailed(5, 0,
                    "VIDEO_ID is null", getAdvertCode());
            return;
        }
        YLog.e(TAG+"VIVO  Video_position_id  is: "+ videoid);
        // This instance is never loaded here; reloadVideoAdvert builds its own before calling
        // loadAd.
        VideoAdParams.Builder builder = new VideoAdParams.Builder(videoid);
        videoAd = new VivoVideoAd(activity, builder.build(), videoListener);
        setVideoLoaded(false);
        videoIsLoading = false;

        setVideoInitialized(true);
        initializeCallback.onInitializeSuccess(getAdvertCode());

    }

    @Override
    public void showVideoAdvert(Activity activity, Yodo1AdCallback callback) {
        // The callback is stored before the check so that playback events from videoListener reach
        // it. The loaded flag is cleared in both branches, so each show needs a fresh reload
        // first.
        setVideoCallback(callback);
        if (videoAdvertIsLoaded(activity)) {
            videoAd.showAd(activity);
        } else {
            YLog.e(TAG+"本地没有广告");
            callback.onAdError(2, "未成功预加载", getAdvertCode());
        }
        setVideoLoaded(false);
    }

    @Override
    public void reloadVideoAdvert(Activity activity, Yodo1ReloadCallback reloadCallback) {
        // The newest reload callback replaces the previous one, so a load already in flight
        // reports to the latest caller. When an ad is already loaded, nothing is started and no
        // callback is made.
        setReloadVideoCallback(reloadCallback);
        YLog.i(TAG+"VIVO isVideoloaded:" + isVideoLoaded() + "  isVedioLoading:" + videoIsLoading);
        if (!videoAdvertIsLoaded(activity) && !videoIsLoading) {
            // A new VivoVideoAd is created for each load, using the videoid cached by initVideoAd.
            VideoAdParams.Builder builder = new VideoAdParams.Builder(videoid);
            videoAd = new VivoVideoAd(activity, builder.build(), videoListener);
            videoAd.loadAd();
            setVideoLoaded(false);
            videoIsLoading = true;
            // Any timer left from an earlier load is removed so that only this load's timeout can
            // fire.
            if (videoDelayHandler != null) {
                videoDelayHandler.removeCallbacksAndMessages(null);
            } else {
                videoDelayHandler = new Handler(Looper.getMainLooper());
            }

            // After 10000 ms, videoIsLoading is forced to false even if the SDK has not answered,
            // so a later reload can try again. The loaded flag is left alone, so a late onAdLoad
            // still marks the ad ready.
            videoDelayHandler.postDelayed(delayNewVideoRunnable, 10000);
        }
    }

    @Override
    public boolean videoAdvertIsLoaded(Activity activity) {
        return (videoAd != null && isVideoLoaded());
    }

    private Runnable delayNewVideoRunnable = new Runnable() {

        @Override
        public void run() {
            videoIsLoading = false;
            YLog.e(TAG+" delayNewVideoRunnable set videoIsloading false" );
        }
    };

    /**
     * Shared by every VivoVideoAd: load results go to the reload callback and playback events go
     * to the show callback. Every handler clears videoIsLoading except onRequestLimit.
     */
    private VideoAdListener videoListener = new VideoAdListener() {

        @Override
        public void onAdLoad() {
            videoIsLoading = false;
            YLog.i(TAG+"VideoAd onAdLoad");
            // The flag is set before the reload callback runs, so that callback can call
            // showVideoAdvert straight away and pass the loaded check.
            setVideoLoaded(true);
            if (getReloadVideoCallback() != null) {
                getReloadVideoCallback().onReloadSuccess(getAdvertCode());
            }
        }

        @Override
        public void onAdFailed(String s) {
            videoIsLoading = false;
            YLog.e(TAG+"VideoAd onAdFailed, s: " + s);
            // The reload callback gets type 2 with code 0 and an empty message; the SDK's text
            // reaches only the log.
            setVideoLoaded(false);
            if (getReloadVideoCallback() != null) {
                getReloadVideoCallback().onReloadFailed(2, 0,
                        "", getAdvertCode());
            }
        }

        @Override
        public void onVideoStart() {
            videoIsLoading = false;
            YLog.i(TAG+"VideoAd onVideoStart");
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onVideoCompletion() {
            videoIsLoading = false;
            YLog.i(TAG+"VideoAd onVideoCompletion - 视频播放完成，奖励发放成功");

            if (getVideoCallback() != null) {
                // Event 5 is sent only here; both close handlers send event 0. That lets the show
                // callback tell a finished video from one that was closed early.
                getVideoCallback().onEvent(5, getAdvertCode());
            }
        }

        @Override
        public void onVideoClose(int i) {
            videoIsLoading = false;
            YLog.i(TAG+"VideoAd onVideoClose - 视频播放被用户中断, i: " + i);
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onVideoCloseAfterComplete() {
            videoIsLoading = false;
            YLog.i(TAG+"VideoAd onVideoCloseAfterComplete");
            if (getVideoCallback() != null) {
                getVideoCallback().onEvent(0, getAdvertCode());
            }
        }

        @Override
        public void onVideoError(String s) {
            videoIsLoading = false;
            YLog.e(TAG+"VideoAd onVideoError, s: " + s);

            if (getVideoCallback() != null) {
                getVideoCallback().onAdError(2, "onVideoError: " + s, getAdvertCode());
            }
        }

        @Override
        public void onFrequency() {
            YLog.i(TAG+"VideoAd onFrequency - 广告请求过于频繁");
            videoIsLoading = false;
            // Unlike the other playback errors, this one also clears the loaded flag, and it
            // reports to the show callback rather than the reload callback.
            setVideoLoaded(false);

            if (getVideoCallback() != null) {
                getVideoCallback().onAdError(2, "onFrequency", getAdvertCode());
            }
        }

        @Override
        public void onRequestLimit() {
            // videoIsLoading is not cleared here, so if a load is pending only the 10-second timer
            // or another listener call releases it.
            YLog.i(TAG+"VideoAd onRequestLimit");
        }

        @Override
        public void onNetError(String s) {
            videoIsLoading = false;
            YLog.e(TAG+"VideoAd onNetError, s: " + s);
            if (getVideoCallback() != null) {
                getVideoCallback().onAdError(2, "onNetError: " + s, getAdvertCode());
            }
        }
    };

    /***************************INTERSITIAL***************************************/
    @Override
    public void initInterstitialAd(final Activity activity, Yodo1AdInitializeCallback initializeCallback) {
        if (activity == null || initializeCallback == null) {
            return;
        }

        // interid is reused by every reloadInterstitialAdvert call.
        interid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_InterstitialAd, CHANNEL_CODE,
                VIVO_INTERSTIAL_ID);

        if (TextUtils.isEmpty(interid)) {
            initializeCallback.onInitializeFailed(5, 0,
                    "INTERSTITIAL_ID is null", getAdvertCode());
            return;
        }
        YLog.e(TAG+"VIVO  Inter_position_id  is: "+ interid);

        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(interid);
        interstitialAd =
                new VivoInterstitialAd(activity, builder.build(), interstitialAdListener);
        // Init creates the ad object but does not load it; interstitialAdvertIsLoaded stays false
        // until a reload reaches onAdReady.
        setInterLoaded(false);
        setInterInitialized(true);
        initializeCallback.onInitializeSuccess(getAdvertCode());
    }

    @Override
    public void showIntersititalAdvert(Activity activity, Yodo1AdCallback callback) {
        // Follows the same one-shot rule as video: the loaded flag is cleared whether or not
        // anything was shown.
        setIntersititalCallback(callback);
        if (interstitialAdvertIsLoaded(activity)) {
            interstitialAd.showAd();
        } else {
            callback.onAdError(2, "未成功预加载", getAdvertCode());
        }
        setInterLoaded(false);
    }

    @Override
    public void reloadInterstitialAdvert(Activity activity, Yodo1ReloadCallback callback) {
        setReloadInterCallback(callback);
        // Unlike video, a refused reload reports type 5 at once, both when an ad is already loaded
        // and when a load is pending. There is no timeout here, so interIsLoading stays true until
        // a listener call clears it.
        if (!interstitialAdvertIsLoaded(activity) && !interIsLoading) {
            InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(interid);
            interstitialAd =
                    new VivoInterstitialAd(activity, builder.build(), interstitialAdListener);
            // The interstitial object uses load() where the video and native objects use loadAd().
            interstitialAd.load();
            setInterLoaded(false);
            interIsLoading = true;
        } else {
            callback.onReloadFailed(5, 0, "", getAdvertCode());
        }
    }

    @Override
    public boolean interstitialAdvertIsLoaded(Activity activity) {
        return (interstitialAd != null && isInterLoaded());
    }

    /**
     * onAdReady and onAdFailed report to the reload callback; show, click and close report to the
     * show callback. onAdClosed is the only handler that leaves interIsLoading as it is.
     */
    private IAdListener interstitialAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            interIsLoading = false;
            YLog.i(TAG+"IntersititalAd onAdShow");
            if (getIntersititalCallback() != null) {
                getIntersititalCallback().onEvent(4, getAdvertCode());
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            interIsLoading = false;
            YLog.e(TAG+"IntersititalAd onAdFailed, " + vivoAdError.toString());
            setInterLoaded(false);
            if (getReloadInterCallback() != null) {
                // The SDK's own error code is passed through as errorCode, with type 6.
                getReloadInterCallback().onReloadFailed(6, vivoAdError.getErrorCode(), "onAdFailed: " + vivoAdError.toString(), getAdvertCode());
            }
        }

        @Override
        public void onAdReady() {
            interIsLoading = false;
            // The flag is set before onReloadSuccess so the callback can show immediately.
            setInterLoaded(true);
            YLog.i(TAG+"IntersititalAd onAdReady");
            if (getReloadInterCallback() != null) {
                getReloadInterCallback().onReloadSuccess(getAdvertCode());
            }
        }

        @Override
        public void onAdClick() {
            interIsLoading = false;
            YLog.i(TAG+"IntersititalAd onAdClick");
            if (getIntersititalCallback() != null) {
                getIntersititalCallback().onEvent(2, getAdvertCode());
            }
        }

        @Override
        public void onAdClosed() {
            YLog.i(TAG+"IntersititalAd onAdClosed");
            if (getIntersititalCallback() != null) {
                getIntersititalCallback().onEvent(0, getAdvertCode());
            }
        }

    };

    /******************************Native*********************************/
    @Override
    public void initNativeAd(final Activity activity, Yodo1AdInitializeCallback initializeCallback) {
        if (activity == null || initializeCallback == null) {
            return;
        }

        // Unlike initSdk, a repeated call returns without calling initializeCallback at all.
        if (isNativeInitialized()) {
            return;
        }

        nativeid = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_NativeAd, CHANNEL_CODE,
                VIVO_NATIVE_POSITION_ID);

        if (TextUtils.isEmpty(nativeid)) {
            initializeCallback.onInitializeFailed(5, 0,
                    "Native_position_id is null", getAdvertCode());
            return;
        }

        YLog.e(TAG+"VIVO native_position_id  is: "+ nativeid);

        // The layout is inflated once and added over the activity content at full size. Both
        // containers start hidden, so the overlay shows nothing until showNativeAdvert runs.
        LayoutInflater inflater = LayoutInflater.from(activity);
        RelativeLayout.LayoutParams relLayoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        // Layout and view ids are resolved by name through RR at runtime.
        View adView = inflater.inflate(RR.layout(activity, "activity_native_ad"), null);
        activity.addContentView(adView, relLayoutParams);

        // These lookups go through the activity, so they work only after addContentView has
        // attached the inflated layout.
        mAppDownloadAdView = activity.findViewById(RR.id(activity, "app_layout"));
        mWebSiteAdView = activity.findViewById(RR.id(activity, "website_ad_layout"));

        text_name = activity.findViewById(RR.id(activity, "text_name"));
        text_desc = activity.findViewById(RR.id(activity, "text_desc"));
        img_logo = activity.findViewById(RR.id(activity, "img_logo"));
        img_poster = activity.findViewById(RR.id(activity, "img_poster"));

        app_title_view = activity.findViewById(RR.id(activity, "app_title_view"));
        app_desc_view = activity.findViewById(RR.id(activity, "app_desc_view"));
        app_icon_view = activity.findViewById(RR.id(activity, "app_icon_view"));

        mAppDownloadAdView.setVisibility(View.GONE);
        mWebSiteAdView.setVisibility(View.GONE);

        NativeAdParams.Builder builder = new NativeAdParams.Builder(nativeid);
        nativeAd = new VivoNativeAd(activity, builder.build(), nativeAdListener);
        setNativeLoaded(false);
        setNativeInitialized(true);
        initializeCallback.onInitializeSuccess(getAdvertCode());
    }

    @Override
    public void showNativeAdvert(Activity activity, final float px, final float py, float pw, final float ph, Yodo1AdCallback callback) {

        setNativeCallback(callback);

        // Only the app-download container is sized and placed. Float pixels are cut to int, so ph
        // 150.7 becomes height 150. The cast requires this container's layout params to be
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mAppDownloadAdView.getLayoutParams();
        linearParams.height = (int) ph;
        linearParams.width = (int) pw;
        mAppDownloadAdView.setLayoutParams(linearParams);
        mAppDownloadAdView.setX(px);
        mAppDownloadAdView.setY(py);

        // Uses the stored response whether or not the loaded flag is still set. Showing does not
        // clear nativeAdItem, so a second show redraws the same ad.
        if (nativeAdItem != null) {
            YLog.i(TAG+"showNativeAD:" + nativeAdItem.getAdType() + " " + nativeAdItem.getDesc());
            // 1: 网页类广告
            if (nativeAdItem.getAdType() == 1) {

                mWebSiteAdView.setVisibility(View.VISIBLE);
                mAppDownloadAdView.setVisibility(View.GONE);
                noHttpLoadImag(nativeAdItem.getIconUrl(), img_logo);
                noHttpLoadImag(nativeAdItem.getIconUrl(), img_poster);

                text_name.setText(nativeAdItem.getTitle());
                text_desc.setText(nativeAdItem.getDesc());

                // Hands the container to the SDK, with no separate button view.
                nativeAdItem.registerView(mWebSiteAdView, null);
                // Marks the ad as on screen, so closeAdView has something to hide and
                // reloadNativeAdvert waits until it is removed.
                nativeIsLoading = true;

                callback.onEvent(4, getAdvertCode());

            // 2: 应用下载类广告
            } else if (nativeAdItem.getAdType() == 2) {

                mAppDownloadAdView.setVisibility(View.VISIBLE);
                mWebSiteAdView.setVisibility(View.GONE);

                noHttpLoadImag(nativeAdItem.getIconUrl(), app_icon_view);

                app_title_view.setText(nativeAdItem.getTitle());
                app_desc_view.setText(nativeAdItem.getDesc());

                // The button background defaults to bg_detail_btn. APP status 0 picks
                // bg_install_btn, 1 picks bg_open_btn, and any other value keeps the default.
                Button installBtn = activity.findViewById(RR.id(activity, "install_btn"));
                Drawable installBtnRes = activity.getResources().getDrawable(RR.drawable(activity, "bg_detail_btn"));
                switch (nativeAdItem.getAPPStatus()) {
                    case 0:
                        installBtnRes = activity.getResources().getDrawable(RR.drawable(activity, "bg_install_btn"));
                        break;
                    case 1:
                        installBtnRes = activity.getResources().getDrawable(RR.drawable(activity, "bg_open_btn"));
                        break;
                }
                installBtn.setBackground(installBtnRes);
                // The install button is registered together with the container.
                nativeAdItem.registerView(mAppDownloadAdView, installBtn);
                nativeIsLoading = true;

                callback.onEvent(4, getAdvertCode());

            } else {
                // Ad types other than 1 and 2 report type 3 and leave both containers hidden.
                callback.onAdError(3, "没有应用下载类广告", getAdvertCode());
            }
        } else {
            callback.onAdError(3, "没有广告数据", getAdvertCode());
        }

        // Cleared in every branch, so nativeAdvertIsLoaded returns false after any show attempt.
        setNativeLoaded(false);

    }

    @Override
    public void removeNativeAdvert(final Activity activity) {
        // Posted to the UI thread because closeAdView changes view visibility.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeAdView();
            }
        });

    }

    private void closeAdView() {
        // Repeated calls only log, so the show callback gets event 0 once per shown ad.
        if (nativeIsLoading) {
            mAppDownloadAdView.setVisibility(View.GONE);
            mWebSiteAdView.setVisibility(View.GONE);
            nativeIsLoading = false;
            if (getNativeCallback() != null) {
                getNativeCallback().onEvent(0, getAdvertCode());
            }
        } else {
            YLog.e(TAG+"原生广告已关闭");
        }
    }

    @Override
    public void reloadNativeAdvert(Activity activity, Yodo1ReloadCallback callback) {
        setReloadNativeCallback(callback);
        // Blocked while an ad is on screen, because the show sets nativeIsLoading;
        // removeNativeAdvert must run before the next load can start. A refused reload makes no
        // callback.
        if (!nativeAdvertIsLoaded(activity) && !nativeIsLoading) {
            NativeAdParams.Builder builder = new NativeAdParams.Builder(nativeid);
            nativeAd = new VivoNativeAd(activity, builder.build(), nativeAdListener);
            nativeAd.loadAd();
            setNativeLoaded(false);
            nativeIsLoading = true;
        }
    }

    @Override
    public String getSDKVesion() {
        return getSdkVersion();
    }

    @Override
    public String getSdkVersion() {
        return "8.4200.2";
    }

    @Override
    public boolean nativeAdvertIsLoaded(Activity activity) {
        // Needs both a stored response and the flag, so after a show this returns false even
        // though nativeAdItem is kept.
        return (nativeAdItem != null && isNativeLoaded());
    }

    private NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(final List<NativeResponse> list) {
            // Cleared at once on the calling thread, before the result handling is posted.
            nativeIsLoading = false;
            YLog.e(TAG+"NativeAd onADLoaded");
            // Both the result handling and the reload callback are posted to the main thread, where
            // the native ad is shown.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Only the first response in the list is used; any others are ignored.
                    if (list != null && list.size() > 0) {
                        NativeResponse nativeItem = list.get(0);
                        YLog.i(TAG+"NativeAd onADLoaded, AdType: " + nativeItem.getAdType() + ", Desc: " + nativeItem.getDesc());
                        // 只接受应用下载类广告
                        if (nativeItem.getAdType() == 2) {
                            // The flag is set before the success callback so the callback can show
                            // straight away.
                            setNativeLoaded(true);
                            nativeAdItem = nativeItem;
                            if (getReloadNativeCallback() != null) {
                                getReloadNativeCallback().onReloadSuccess(getAdvertCode());
                            }
                        } else {
                            setNativeLoaded(false);
                            // A rejected response also drops any earlier stored ad, so
                            // showNativeAdvert will report no data.
                            nativeAdItem = null;
                            if (getReloadNativeCallback() != null) {
                                getReloadNativeCallback().onReloadFailed(6, 0, "load failed", getAdvertCode());
                            }
                        }
                    } else {
                        YLog.e(TAG+"NativeAd onADLoaded, 没有广告数据");
                        setNativeLoaded(false);
                        nativeAdItem = null;

                        if (getReloadNativeCallback() != null) {
                            getReloadNativeCallback().onReloadFailed(6, 0, "load failed", getAdvertCode());
                        }
                    }
                }
            });

        }

        @Override
        public void onNoAD(AdError adError) {
            nativeIsLoading = false;
            // Handled directly on the calling thread, without the main-thread post that onADLoaded
            // uses.
            YLog.e(TAG+"NativeAd onNoAD, adError: " + adError.toString());
            setNativeLoaded(false);
            nativeAdItem = null;

            if (getReloadNativeCallback() != null) {
                getReloadNativeCallback().onReloadFailed(6, adError.getErrorCode(), adError.getErrorMsg(), getAdvertCode());
            }
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            // Clicks go to the show callback stored by showNativeAdvert.
            getNativeCallback().onEvent(2, getAdvertCode());
        }

    };

    // nohttp异步加载图片。
    private void noHttpLoadImag(String imgUrl, final ImageView imageView) {
        // All images share one request queue, made on first use. Only success is handled, so a
        // failed download leaves the ImageView as it was.
        if (requestQueue == null) {
            requestQueue = NoHttp.newRequestQueue();
        }
        Request<Bitmap> imageRequest = NoHttp.createImageRequest(imgUrl);
        // 4 is passed as the request's what value, which onSucceed receives but does not use.
        requestQueue.add(4, imageRequest, new SimpleResponseListener<Bitmap>() {
            @Override
            public void onSucceed(int what, Response<Bitmap> response) {
                // The bitmap is set on the ImageView captured for this request, so concurrent
                // loads for different views do not mix.
                imageView.setImageBitmap(response.get());
            }
        });
    }

    /*******************************SplashAd*******************************/
    @Override
    public void showSplashAdvert(final Activity activity, final Yodo1AdCallback callback) {
        if (activity == null || callback == null) { //  活动或回调为空，返回
            return;
        }

        // Every splash show goes through initSdk. After the first success that call returns at
        // once, and any init failure becomes onAdError with the init's errorType.
        initSdk(activity, new Yodo1AdInitializeCallback() {
            @Override
            public void onInitializeSuccess(String adPlatform) {
                // vivo开屏广告id
                String SPLASH_ID = Yodo1OnlineConfigAgent.getKeyConfigParam(Yodo1OnlineConfigAgent.AdvertType.Platform_SplashAd, CHANNEL_CODE,
                        VIVO_SPLASH_ID);

                if (TextUtils.isEmpty(SPLASH_ID)) {
                    // The splash path reports type 0 for every error it raises itself.
                    callback.onAdError(0, "SPLASH_ID is null", getAdvertCode());
                    return;
                }

                // Any exception while building or loading the splash is turned into onAdError
                // instead of escaping to the caller.
                try {

                    SplashAdParams.Builder builder = new SplashAdParams.Builder(SPLASH_ID);
                    // 设置拉取超时时间
                    int fetchTime = 3000;
                    // The splash fetch timeout is 3000 ms.
                    builder.setFetchTimeout(fetchTime);
                    // 设置应用名称
                    builder.setAppTitle(SysUtils.getAppName(activity));

                    // 设置应用描述
                    builder.setAppDesc(SysUtils.getVersionName(activity));
                    // 设置开屏的方向是竖屏
                    builder.setSplashOrientation(1);
                    // if can be landscape
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        YLog.i(TAG + "SplashAd 横屏广告");
                        // Replaces the default orientation value 1 only when the current
                        // configuration is landscape.
                        builder.setSplashOrientation(2);
                    }

                    // Each listener event maps directly to the show callback; no loaded state is
                    // kept for splash ads.
                    SplashAdListener splashListener = new SplashAdListener() {

                        @Override
                        public void onADDismissed() {
                            // 广告被关闭的回调
                            YLog.e(TAG+"SplashAd onADDismissed");
                            callback.onEvent(0, getAdvertCode());
                        }

                        @Override
                        public void onNoAD(AdError errorMsg) {
                            // 拉取广告失败时的回调
                            // 错误码
                            YLog.i(TAG+"SplashAd onNoAD, adError code: " + errorMsg.getErrorCode()
                                    + ", adError message: " + errorMsg.getErrorMsg());
                            callback.onAdError(0, "vivo noads : " + errorMsg.getErrorMsg(), getAdvertCode());
                        }

                        @Override
                        public void onADPresent() {
                            // 广告成功展示时，回调，可以理解为开屏广告展示
                            YLog.e(TAG+"SplashAd onADPresent");
                            callback.onEvent(4, getAdvertCode());
                        }

                        @Override
                        public void onADClicked() {
                            // 点击时的回调
                            YLog.e(TAG+"SplashAd onADClicked");
                            callback.onEvent(2, getAdvertCode());
                        }

                    };
                    // The splash object is held only in this local variable; its events reach the
                    // caller through splashListener.
                    VivoSplashAd vivoSplashAd = new VivoSplashAd(activity, splashListener, builder.build());
                    vivoSplashAd.loadAd();
                } catch (Exception e) {
                    callback.onAdError(0, "vivo ads exception : " + e.getMessage(), getAdvertCode());
                }
            }

            @Override
            public void onInitializeFailed(int errorType, int errorCode, String errorString, String advertCode) {
                // errorType and errorString are passed on, while the init's errorCode is dropped.
                callback.onAdError(errorType, errorString, getAdvertCode());
            }
        });
    }

}
