/*
 * Checks each ad job of the advert adapter that Host loads by name, driving it through
 * CallbackPrinter and asserting the exact callback lines. Ad ids and steering flags are set as
 * system properties before a job and read back by the adapter and the vivo SDK side; every test
 * gets a fresh Host and its properties are restored afterwards. runNow idles the main looper once
 * for answers that come at once, while run waits up to 5 s for answers from other threads, and
 * ShadowLooper's clock is advanced to fire delayed timers.
 */
package com.drateno.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateno.example.CallbackPrinter;
import com.drateno.example.Host;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** The ad jobs through the AdvertAdaptervivo that the host loads by name. */
@RunWith(RobolectricTestRunner.class)
public class AdvertJobsTest {
    /**
     * Bytes served by the local HTTP server as the native ad's icon; the test expects the decoded
     * bitmap to be 3 pixels wide.
     */
    private static final String PNG_3X2 = "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGP4z8AAQQxwFgBB0gX7h/C5SAAAAABJRU5ErkJggg==";
    /**
     * Taken when JUnit creates the instance for a test, before that test sets anything, so restore
     * brings back the properties as they were and none leak into the next test.
     */
    private final Properties saved = (Properties) System.getProperties().clone();
    private Host host;

    @Before
    public void start() throws Exception {
        host = Host.start();
    }

    @After
    public void restore() {
        System.setProperties(saved);
    }

    /**
     * Builds the key as type.vivo.key, e.g. ("Platform_VideoAd", "vivo_video_position_id",
     * "video-1") sets Platform_VideoAd.vivo.vivo_video_position_id to video-1.
     */
    private static void config(String type, String key, String value) {
        System.setProperty(type + ".vivo." + key, value);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts every captured log message containing text, so a value of 1 also proves the message
     * came only once in this test.
     */
    private static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    private static List<String> run(Consumer<CallbackPrinter> job) throws InterruptedException {
        return CallbackPrinter.run("job", job).calls;
    }

    /**
     * Idles the looper once and returns at once, so an empty list proves the job answered nothing
     * synchronously or through the main thread.
     */
    private static List<String> runNow(Consumer<CallbackPrinter> job) {
        CallbackPrinter printer = new CallbackPrinter("job");
        job.accept(printer);
        idle();
        return printer.calls;
    }

    @Test
    public void initSdkTakesTheFirstAppIdInOrderAndAnswersRepeatsAtOnce() throws Exception {
        // With no ad app id configured, init fails with error type 5 and the message appId is
        // null.
        assertEquals(Arrays.asList("onInitializeFailed(5, 0, appId is null, vivo)"), runNow(p -> host.advert.initSdk(host.activity, p)));
        config("Platform_InterstitialAd", "ad_vivo_appid", "inter-app");
        config("Platform_NativeAd", "ad_vivo_appid", "native-app");
        config("Platform_SplashAd", "ad_vivo_appid", "splash-app");
        assertEquals(Arrays.asList("onInitializeSuccess(vivo)"), runNow(p -> host.advert.initSdk(host.activity, p)));
        // The second init still answers success, yet the log count below shows the SDK was
        // initialised only once.
        assertEquals(Arrays.asList("onInitializeSuccess(vivo)"), runNow(p -> host.advert.initSdk(host.activity, p)));
        assertEquals(1, logged("init appId="));
        // Of the interstitial, native and splash app ids, the interstitial one is taken first.
        assertEquals(1, logged("init appId=inter-app"));

        config("Platform_VideoAd", "ad_vivo_appid", "video-app");
        // A fresh host initialises again, and with the video id now present it takes that one, so
        // video is checked before interstitial.
        Host second = Host.start();
        runNow(p -> second.advert.initSdk(second.activity, p));
        assertEquals(1, logged("init appId=video-app"));
    }

    @Test
    public void rewardedVideoPlaysOnceAndReportsAnEarlyCloseOrAPlayError() throws Exception {
        // Init without a position id fails with VIDEO_ID is null.
        assertEquals(Arrays.asList("onInitializeFailed(5, 0, VIDEO_ID is null, vivo)"), runNow(p -> host.advert.initVideoAd(host.activity, p)));
        config("Platform_VideoAd", "vivo_video_position_id", "video-1");
        assertEquals(Arrays.asList("onInitializeSuccess(vivo)"), runNow(p -> host.advert.initVideoAd(host.activity, p)));
        assertEquals(Arrays.asList("onReloadSuccess(vivo)"), run(p -> host.advert.reloadVideoAdvert(host.activity, p)));
        // A full play answers 4, 5 and 0 in that order; run is used because these come from other
        // threads.
        assertEquals(Arrays.asList("onEvent(4, vivo)", "onEvent(5, vivo)", "onEvent(0, vivo)"),
                run(p -> host.advert.showVideoAdvert(host.activity, p)));
        // The ad played above cannot be shown again without a reload: show answers error type 2.
        assertEquals(Arrays.asList("onAdError(2, 未成功预加载, vivo)"), runNow(p -> host.advert.showVideoAdvert(host.activity, p)));

        // vivo.ad.video.end steers how the played video ends; with close the 5 is left out but the
        // 0 still comes.
        System.setProperty("vivo.ad.video.end", "close");
        run(p -> host.advert.reloadVideoAdvert(host.activity, p));
        assertEquals("closed early: no reward, but the close comes",
                Arrays.asList("onEvent(4, vivo)", "onEvent(0, vivo)"), runNow(p -> host.advert.showVideoAdvert(host.activity, p)));
        System.setProperty("vivo.ad.video.end", "error");
        run(p -> host.advert.reloadVideoAdvert(host.activity, p));
        // With error only an ad error of type 2 arrives, carrying the play error text, and no
        // events.
        assertEquals(Arrays.asList("onAdError(2, onVideoError: video play error, vivo)"),
                runNow(p -> host.advert.showVideoAdvert(host.activity, p)));
    }

    @Test
    public void videoSafetyTimerFreesALoadThatNeverAnswersUntilDestroy() throws Exception {
        config("Platform_VideoAd", "vivo_video_position_id", "video-1");
        runNow(p -> host.advert.initVideoAd(host.activity, p));
        // With fill none the load never answers, leaving it pending.
        System.setProperty("vivo.ad.fill", "none");
        runNow(p -> host.advert.reloadVideoAdvert(host.activity, p));
        System.setProperty("vivo.ad.fill", "yes");
        // A reload while the load is pending gets no answer at all, not even a refusal.
        assertEquals("a reload waits for the pending load", Arrays.asList(), runNow(p -> host.advert.reloadVideoAdvert(host.activity, p)));
        // Advancing the looper clock 10 s fires the safety timer, which frees the pending load so
        // the next reload succeeds.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("onReloadSuccess(vivo)"), runNow(p -> host.advert.reloadVideoAdvert(host.activity, p)));
        // Showing consumes the loaded ad so the second half starts from an unloaded state.
        runNow(p -> host.advert.showVideoAdvert(host.activity, p));

        System.setProperty("vivo.ad.fill", "none");
        runNow(p -> host.advert.reloadVideoAdvert(host.activity, p));
        // Destroy comes before the timer would fire, so advancing the clock afterwards frees
        // nothing and the later reload stays silent.
        host.advert.onDestroy(host.activity);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        System.setProperty("vivo.ad.fill", "yes");
        assertEquals("destroy dropped the timer", Arrays.asList(), runNow(p -> host.advert.reloadVideoAdvert(host.activity, p)));
    }

    @Test
    public void interstitialLoadsShowsOnceAndRefusesAReloadWhileLoadingOrLoaded() throws Exception {
        assertEquals(Arrays.asList("onInitializeFailed(5, 0, INTERSTITIAL_ID is null, vivo)"),
                runNow(p -> host.advert.initInterstitialAd(host.activity, p)));
        config("Platform_InterstitialAd", "ad_vivo_interstitial_id", "inter-1");
        assertEquals(Arrays.asList("onInitializeSuccess(vivo)"), runNow(p -> host.advert.initInterstitialAd(host.activity, p)));
        // The first reload starts a load whose answer is not checked on its own printer.
        host.advert.reloadInterstitialAdvert(host.activity, new CallbackPrinter("first"));
        // The second reload is refused at once with type 5 and an empty message, and the pending
        // load's success is then delivered on this newer printer.
        assertEquals("refused while loading, then answered by the pending load",
                Arrays.asList("onReloadFailed(5, 0, , vivo)", "onReloadSuccess(vivo)"),
                runNow(p -> host.advert.reloadInterstitialAdvert(host.activity, p)));
        // Once loaded, a further reload is refused the same way.
        assertEquals(Arrays.asList("onReloadFailed(5, 0, , vivo)"), runNow(p -> host.advert.reloadInterstitialAdvert(host.activity, p)));
        // Showing answers 4 then 0; a second show without reload fails as with video.
        assertEquals(Arrays.asList("onEvent(4, vivo)", "onEvent(0, vivo)"), run(p -> host.advert.showIntersititalAdvert(host.activity, p)));
        assertEquals(Arrays.asList("onAdError(2, 未成功预加载, vivo)"), runNow(p -> host.advert.showIntersititalAdvert(host.activity, p)));
    }

    private <T extends View> T view(String name) {
        // Finds a view by its resource id name in the activity's package, so the native layout
        // must already be attached for this to return it.
        return host.activity.findViewById(host.activity.getResources().getIdentifier(name, "id", host.activity.getPackageName()));
    }

    @Test
    public void nativeAdShowsAnAppDownloadAdWithItsIconAnswersClicksAndRemoves() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the icon URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            byte[] png = Base64.decode(PNG_3X2, Base64.DEFAULT);
            exchange.sendResponseHeaders(200, png.length);
            // Closing the response body ends the exchange; the length sent beforehand matches the
            // PNG bytes.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        try {
            config("Platform_NativeAd", "ad_vivo_native_position_id", "native-1");
            System.setProperty("vivo.ad.native.title", "Game");
            System.setProperty("vivo.ad.native.desc", "Fun");
            System.setProperty("vivo.ad.native.icon", "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png");
            assertEquals(Arrays.asList("onInitializeSuccess(vivo)"), runNow(p -> host.advert.initNativeAd(host.activity, p)));
            // After init both native layouts exist in the activity and stay hidden.
            assertEquals(Arrays.asList(View.GONE, View.GONE), Arrays.asList(view("app_layout").getVisibility(), view("website_ad_layout").getVisibility()));
            // A second init answers nothing.
            assertEquals(Arrays.asList(), runNow(p -> host.advert.initNativeAd(host.activity, p)));
            // Showing before any reload fails with error type 3.
            assertEquals(Arrays.asList("onAdError(3, 没有广告数据, vivo)"),
                    runNow(p -> host.advert.showNativeAdvert(host.activity, 10, 20, 300, 120, p)));

            assertEquals(Arrays.asList("onReloadSuccess(vivo)"), run(p -> host.advert.reloadNativeAdvert(host.activity, p)));
            CallbackPrinter shown = new CallbackPrinter("showNativeAdvert");
            // The width 300.9 ends up as a layout width of 300, so the fraction is dropped.
            host.advert.showNativeAdvert(host.activity, 10, 20, 300.9f, 120, shown);
            View app = view("app_layout");
            assertEquals(Arrays.asList(View.VISIBLE, 10f, 20f, 300, 120),
                    Arrays.asList(app.getVisibility(), app.getX(), app.getY(), app.getLayoutParams().width, app.getLayoutParams().height));
            assertEquals("Game", ((TextView) view("app_title_view")).getText().toString());
            assertEquals("Fun", ((TextView) view("app_desc_view")).getText().toString());
            // With no status property set this is the install button colour; the test below shows
            // other colours for other statuses.
            assertEquals(0xFF2E7D32, installColor());
            ImageView icon = view("app_icon_view");
            long end = System.currentTimeMillis() + 5000;
            // The icon is fetched off the main thread, so the loop sleeps and idles until a bitmap
            // is set, at most 5 s.
            while (!(icon.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                idle();
            }
            assertEquals(3, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

            view("install_btn").performClick();
            app.performClick();
            host.advert.removeNativeAdvert(host.activity);
            idle();
            // Each of the two clicks answers 2 and removal answers 0, all on the show's printer.
            assertEquals(Arrays.asList("onEvent(4, vivo)", "onEvent(2, vivo)", "onEvent(2, vivo)", "onEvent(0, vivo)"), shown.calls);
            assertEquals(View.GONE, app.getVisibility());
        } finally {
            // Stopped in finally so the port is released even when an assert fails.
            server.stop(0);
        }
    }

    private int installColor() {
        // Reads the install button's colour; the background must be a GradientDrawable or the cast
        // fails.
        return ((GradientDrawable) ((Button) view("install_btn")).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void nativeAdKeepsOnlyAppDownloadAdsAndPicksTheButtonByAppStatus() throws Exception {
        config("Platform_NativeAd", "ad_vivo_native_position_id", "native-1");
        runNow(p -> host.advert.initNativeAd(host.activity, p));
        System.setProperty("vivo.ad.native.type", "1");
        // An ad of type 1 is rejected as load failed with code 0; type 2 is accepted.
        assertEquals(Arrays.asList("onReloadFailed(6, 0, load failed, vivo)"), run(p -> host.advert.reloadNativeAdvert(host.activity, p)));
        System.setProperty("vivo.ad.native.type", "2");
        System.setProperty("vivo.ad.fill", "no");
        // With no fill the reload fails with code 402 and the fill message.
        assertEquals(Arrays.asList("onReloadFailed(6, 402, no ad fill, vivo)"), run(p -> host.advert.reloadNativeAdvert(host.activity, p)));
        System.setProperty("vivo.ad.fill", "yes");

        // Pairs of app status and expected install button colour.
        int[][] statusColors = {{1, 0xFF1565C0}, {7, 0xFF546E7A}};
        for (int[] statusColor : statusColors) {
            System.setProperty("vivo.ad.native.status", String.valueOf(statusColor[0]));
            run(p -> host.advert.reloadNativeAdvert(host.activity, p));
            runNow(p -> host.advert.showNativeAdvert(host.activity, 0, 0, 100, 50, p));
            assertEquals(statusColor[1], installColor());
            // Removing and idling after each show leaves the layout free for the next status.
            host.advert.removeNativeAdvert(host.activity);
            idle();
        }
    }

    @Test
    public void splashPresentsThenDismissesOrReportsWhatIsMissing() throws Exception {
        // Splash needs its app id first and reports type 5 when it is missing.
        assertEquals(Arrays.asList("onAdError(5, appId is null, vivo)"), runNow(p -> host.advert.showSplashAdvert(host.activity, p)));
        config("Platform_SplashAd", "ad_vivo_appid", "splash-app");
        // With the app id but no splash id, the error type is 0.
        assertEquals(Arrays.asList("onAdError(0, SPLASH_ID is null, vivo)"), runNow(p -> host.advert.showSplashAdvert(host.activity, p)));
        config("Platform_SplashAd", "ad_vivo_splash_id", "splash-1");
        // With both ids the splash answers 4 then 0 within one idle; it has no separate init or
        // reload step.
        assertEquals(Arrays.asList("onEvent(4, vivo)", "onEvent(0, vivo)"), runNow(p -> host.advert.showSplashAdvert(host.activity, p)));
        System.setProperty("vivo.ad.fill", "no");
        // No fill surfaces as type 0 with the SDK's message prefixed.
        assertEquals(Arrays.asList("onAdError(0, vivo noads : no ad fill, vivo)"), runNow(p -> host.advert.showSplashAdvert(host.activity, p)));
    }
}
