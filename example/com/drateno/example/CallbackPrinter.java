/*
 * Gives every channel and advert job one object that implements all the host callback interfaces
 * they answer through. Each callback method formats its arguments into a line and passes it to
 * record, which appends it to calls and prints it tagged with the job name. run pairs a fresh
 * printer with a job start, then await pumps Robolectric's main looper until calls holds an entry
 * or five seconds pass. calls is the state shared between callback threads and the test that reads
 * it.
 */
package com.drateno.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drateno.advert.Yodo1AdCallback;
import com.drateno.advert.Yodo1AdInitializeCallback;
import com.drateno.advert.Yodo1ReloadCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKIndentifyUserCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKRequestProductCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The host's callbacks for one job: each call is printed with its arguments and kept in calls. */
public class CallbackPrinter implements ChannelSDKCallback, ChannelSDKLoginCallback, ChannelSDKIndentifyUserCallback,
        ChannelSDKRequestProductCallback, Yodo1AdCallback, Yodo1AdInitializeCallback, Yodo1ReloadCallback {

    /**
     * A CopyOnWriteArrayList, so callbacks on other threads can append while the test thread reads
     * or iterates without locking; entries keep arrival order.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    private final String job;

    public CallbackPrinter(String job) {
        this.job = job;
    }

    /**
     * Only the printed line carries the job tag, so tests compare calls against the bare call
     * text.
     */
    private void record(String call) {
        calls.add(call);
        System.out.println("[" + job + "] " + call);
    }

    /** Starts a job with a new printer for its callbacks and waits for its answer. */
    public static CallbackPrinter run(String job, Consumer<CallbackPrinter> start) throws InterruptedException {
        CallbackPrinter printer = new CallbackPrinter(job);
        start.accept(printer);
        return printer.await();
    }

    /** Runs the main looper until a callback has come (some come from other threads), 5 s at most. */
    public CallbackPrinter await() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // A do-while, so the looper is idled at least once even when calls is already non-empty; a
        // second await after another action still delivers what that action posted to the main
        // thread.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (!calls.isEmpty()) {
                break;
            }
            // The sleep lets callbacks from other threads arrive between idles; on timeout the
            // loop just ends and the printer returns with calls possibly empty, without an
            // exception.
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        return this;
    }

    @Override
    public void onResult(int result, int errorCode, String response) {
        record("onResult(" + result + ", " + errorCode + ", " + response + ")");
    }

    @Override
    public void onLogin(String token, String openid, String extra) {
        record("onLogin(" + token + ", " + openid + ", " + extra + ")");
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        record("onFailed(" + errorCode + ", " + errorMsg + ")");
    }

    @Override
    public void onResult(int result, int errorCode, IndentifyUserInfo info) {
        // Only the age of the info is printed, e.g. onResult(1, 0, age=20).
        record("onResult(" + result + ", " + errorCode + ", age=" + info.getAge() + ")");
    }

    @Override
    public void onResult(int result, List<ChannelPayInfo> payInfos) {
        // Each order becomes "orderId productName response" and the list's toString wraps them,
        // e.g. onResult(1, [o-1 Gems {...}]); an empty list gives onResult(1, []).
        List<String> orders = new ArrayList<>();
        for (ChannelPayInfo info : payInfos) {
            orders.add(info.getOrderId() + " " + info.getProductName() + " " + info.getResponse());
        }
        record("onResult(" + result + ", " + orders + ")");
    }

    @Override
    public void onEvent(int eventType, String advertCode) {
        record("onEvent(" + eventType + ", " + advertCode + ")");
    }

    @Override
    public void onAdError(int errorType, String errorMsg, String advertCode) {
        record("onAdError(" + errorType + ", " + errorMsg + ", " + advertCode + ")");
    }

    @Override
    public void onInitializeSuccess(String advertCode) {
        record("onInitializeSuccess(" + advertCode + ")");
    }

    @Override
    public void onInitializeFailed(int errorType, int errorCode, String errorMsg, String advertCode) {
        record("onInitializeFailed(" + errorType + ", " + errorCode + ", " + errorMsg + ", " + advertCode + ")");
    }

    @Override
    public void onReloadSuccess(String advertCode) {
        record("onReloadSuccess(" + advertCode + ")");
    }

    @Override
    public void onReloadFailed(int errorType, int errorCode, String errorMsg, String advertCode) {
        record("onReloadFailed(" + errorType + ", " + errorCode + ", " + errorMsg + ", " + advertCode + ")");
    }
}
