/*
 * Drives the vivo adapters through a whole game session in one Robolectric test. Host.start brings
 * up the application and activity, then each account, pay, UI and advert job is started through
 * job, which prints a header and waits via CallbackPrinter for the first answer. Player and order
 * fields come from system properties with defaults, and the session ends with host.stop.
 */
package com.drateno.example;

import android.app.Activity;
import android.content.DialogInterface;

import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.function.Consumer;

/**
 * Starts every job of the vivo adapters as a game would, through the host's part (Host), printing
 * each callback and the log. Input comes from system properties given on the mvn command line; see
 * README.md. Surefire does not pick this class up by itself: run it with -Dtest=HostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Routes android.util.Log output to stdout so the adapters' log lines appear between the
        // printed callbacks.
        ShadowLog.stream = System.out;
        final Host host = Host.start();
        final Activity activity = host.activity;
        System.out.println("channel " + host.channel.getChannelCode() + " " + host.channel.getSDKVersion());

        final User user = new User();
        user.setPlayerId(System.getProperty("player.id", "player-1"));
        user.setNickName(System.getProperty("player.name", "Hero"));
        // Integer.getInteger falls back to 1 both when player.level is missing and when it is not
        // a valid integer.
        user.setLevel(Integer.getInteger("player.level", 1));
        user.setPartyname(System.getProperty("player.party", "Guild"));
        final ChannelPayInfo order = new ChannelPayInfo();
        order.setOrderId(System.getProperty("order.id", "order-1"));
        order.setProductName(System.getProperty("order.name", "Gems"));
        order.setProductDesc(System.getProperty("order.desc", "60 gems"));
        // Unlike the level, a non-numeric order.price is not defaulted: Double.parseDouble throws
        // and the run stops here.
        order.setProductPrice(Double.parseDouble(System.getProperty("order.price", "6")));

        job("login", p -> host.account.login(activity, false, "", p));
        // submitUser and openBBS give no callback, so they are called directly; through job they
        // would wait the full 5 s.
        host.account.submitUser(activity, user);
        job("indentifyUser", p -> host.account.indentifyUser(activity, "", p));
        job("pay", p -> host.pay.pay(activity, order, null, "", user, p));
        System.out.println("createOrderExtra " + host.pay.createOrderExtra(order, user));
        // The returned boolean is printed as well; if no answer comes, await waits its full 5 s
        // before the next job.
        job("queryMissOrder", p -> System.out.println("queryMissOrder returned " + host.pay.queryMissOrder(activity, p)));
        job("openCommunity", p -> host.ui.openCommunity(activity, p));
        host.ui.openBBS(activity);
        job("exit", p -> {
            host.ui.exit(activity, p);
            // The dialog opened by exit is answered inside the start step so its callback arrives
            // during await; -Dexit=cancel presses the negative button, any other value or none the
            // positive one.
            boolean cancel = "cancel".equals(System.getProperty("exit"));
            ShadowAlertDialog.getLatestAlertDialog()
                    .getButton(cancel ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        });

        job("initSdk", p -> host.advert.initSdk(activity, p));
        job("initVideoAd", p -> host.advert.initVideoAd(activity, p));
        job("reloadVideoAdvert", p -> host.advert.reloadVideoAdvert(activity, p));
        job("showVideoAdvert", p -> host.advert.showVideoAdvert(activity, p));
        job("initInterstitialAd", p -> host.advert.initInterstitialAd(activity, p));
        job("reloadInterstitialAdvert", p -> host.advert.reloadInterstitialAdvert(activity, p));
        job("showIntersititalAdvert", p -> host.advert.showIntersititalAdvert(activity, p));
        job("initNativeAd", p -> host.advert.initNativeAd(activity, p));
        job("reloadNativeAdvert", p -> host.advert.reloadNativeAdvert(activity, p));
        // The ad is placed at x 0, y 200 with size 720 x 160; the printer is kept because removal
        // answers on it too.
        CallbackPrinter nativeShow = job("showNativeAdvert", p -> host.advert.showNativeAdvert(activity, 0, 200, 720, 160, p));
        host.advert.removeNativeAdvert(activity);
        // calls is already non-empty here, but await idles the looper once before checking, so
        // what removeNativeAdvert posted is printed under this job.
        nativeShow.await();
        job("showSplashAdvert", p -> host.advert.showSplashAdvert(activity, p));
        host.stop();
    }

    private static CallbackPrinter job(String name, Consumer<CallbackPrinter> start) throws InterruptedException {
        System.out.println("== " + name);
        return CallbackPrinter.run(name, start);
    }
}
