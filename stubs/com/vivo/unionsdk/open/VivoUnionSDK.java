package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for vivo's union SDK (sign-in, billing, forum, exit): not vivo's code, and no vivo
 * service is reached. Answers go to the main looper. Knobs are system properties read at call time:
 * vivo.login.name / vivo.login.openid / vivo.login.token give the account that signs in (no openid
 * cancels the sign-in); vivo.realname.status is the real-name fill result (default 0), then
 * vivo.realname.query=fail fails the query, else it answers vivo.realname.verified and
 * vivo.realname.age. Billing answers PAY_UNPAID; only a test's own setPayResult changes that, and
 * only a test's holdUnfinishedOrder adds an unfinished order. A paid order stays unfinished until
 * reportOrderComplete.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    public static final int PAY_UNPAID = -2;

    private static final List<OrderResultInfo> unfinishedOrders = new ArrayList<>();
    private static MissOrderEventHandler missOrderHandler;
    private static VivoAccountCallback accountCallback;
    private static int payResult = PAY_UNPAID;
    private static int transCount;

    /**
     * Only logs the call and keeps nothing, whereas the real SDK initializes here.
     */
    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk appId=" + appId + " debug=" + debug);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        final VivoAccountCallback callback = accountCallback;
        final String openid = System.getProperty("vivo.login.openid", "");
        final String name = System.getProperty("vivo.login.name", "");
        final String token = System.getProperty("vivo.login.token", "");
        post(() -> {
            if (openid.isEmpty()) {
                callback.onVivoAccountLoginCancel();
            } else {
                callback.onVivoAccountLogin(name, openid, token);
            }
        });
    }

    /** Stands for the player signing out in vivo's own account UI. */
    public static void signOut() {
        final VivoAccountCallback callback = accountCallback;
        post(() -> callback.onVivoAccountLogout(0));
    }

    public static void queryMissOrderResult(String openid) {
        final MissOrderEventHandler handler = missOrderHandler;
        final List<OrderResultInfo> orders = new ArrayList<>(unfinishedOrders);
        if (handler != null) {
            post(() -> handler.process(orders));
        }
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, final VivoPayCallback callback) {
        Log.i(TAG, "payV2 " + payInfo);
        final int code = payResult;
        final OrderResultInfo result = new OrderResultInfo(payInfo.get("cpOrderNumber"), "T" + (++transCount), payInfo.get("orderAmount"));
        if (code == 0) {
            unfinishedOrders.add(result);
        }
        post(() -> callback.onVivoPayResult(code, result));
    }

    /** For tests only: the code that payV2 answers from now on (0 paid, -1 cancelled). */
    public static void setPayResult(int code) {
        payResult = code;
    }

    /** For tests only: an order that was paid but not reported complete. */
    public static void holdUnfinishedOrder(OrderResultInfo order) {
        unfinishedOrders.add(order);
    }

    public static void reportOrderComplete(List<String> transNos, boolean isOrderComplete) {
        Log.i(TAG, "reportOrderComplete " + transNos);
        unfinishedOrders.removeIf(order -> transNos.contains(order.getTransNo()));
    }

    public static void fillRealNameInfo(Activity activity, final FillRealNameCallback callback) {
        final int status = Integer.getInteger("vivo.realname.status", 0);
        post(() -> callback.onRealNameStatus(status));
    }

    public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        final boolean failed = "fail".equals(System.getProperty("vivo.realname.query"));
        final boolean verified = Boolean.getBoolean("vivo.realname.verified");
        final int age = Integer.getInteger("vivo.realname.age", 0);
        post(() -> {
            if (failed) {
                callback.onGetRealNameInfoFailed();
            } else {
                callback.onGetRealNameInfoSucc(verified, age);
            }
        });
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    /**
     * Only logs; the real call opens the forum page.
     */
    public static void jumpTo(VivoConstants.JumpType type) {
        Log.i(TAG, "jumpTo " + type);
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
