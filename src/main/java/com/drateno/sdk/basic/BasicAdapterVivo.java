/*
 * Wires the vivo SDK into the app and activity lifecycle. onCreateApplication reads the app id, cp
 * id and key from basic config, sets the online flag from the SDK mode, initialises the SDK and
 * registers a missed-order handler that hands order lists to PayAdapterVivo. onCreate registers
 * the account callback, which fills AccountAdaptervivo's static fields and either wakes the
 * pending login handler or, with none pending, reports the login through a reflective helper, then
 * queries missed orders for the openid. Logout events go through a reflective logout, and
 * onDestroy drops the saved order list.
 */
package com.drateno.sdk.basic;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.drateno.sdk.account.AccountAdaptervivo;
import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1PropertiesUtils;
import com.drateno.sdk.kit.Yodo1SdkUtils;
import com.drateno.sdk.pay.PayAdapterVivo;

import java.lang.reflect.Method;
import java.util.List;

public class BasicAdapterVivo extends BasicAdapterBase {
    public static final String TAG = "VivoAdapter";
    /**
     * Stores the received list as-is in PayAdapterVivo's static field, replacing any earlier list;
     * onDestroy sets it back to null.
     */
    private MissOrderEventHandler missOrderEventHandler = new MissOrderEventHandler() {
        @Override
        public void process(List orderResultInfoList) {
            // 保存未完成订单，交给支付模块处理
            YLog.i(TAG + "  Vivo   process =" + orderResultInfoList);

            try {
                PayAdapterVivo.orderResultInfoList = orderResultInfoList;
            } catch (Exception e) {
                YLog.i(TAG, e);
            }
        }
    };

    @Override
    public void attachBaseContextApplication(Application application, Context context) {
    }
    @Override
    public void onCreateApplication(Application application) {
        // Read before initSdk, which takes APPID; CPID and CPKEY are only stored here for other
        // code to use.
        SdkConfigVivo.APPID = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigVivo.APPID_VIVO);
        SdkConfigVivo.CPID = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigVivo.CPID_VIVO);
        SdkConfigVivo.CPKEY = Yodo1PropertiesUtils.getInstance().getBasicConfigValue(SdkConfigVivo.CPKEY_VIVO);
        // init vivo sdk
        String net = Yodo1SdkUtils.getSdkMode();
        // True only when the mode is exactly "online"; a null, empty or any other mode gives
        // false.
        SdkConfigVivo.ONLINE_NETWORK = !TextUtils.isEmpty(net) && "online".equals(net);
        VivoUnionSDK.initSdk(application, SdkConfigVivo.APPID, false);
        VivoUnionSDK.registerMissOrderEventHandler(application, missOrderEventHandler);
        YLog.i(TAG + "  onCreateApplication，registerMissOrderEventHandler");
    }

    @Override
    public void onCreate(final Activity activity) {

        //注册vivo账号回调
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openid, String authtoken) {
                YLog.i(TAG + "  name=" + name + ", openid=" + openid);
                // openid is stored even when no token came back.
                AccountAdaptervivo.openid = openid;
                if (!TextUtils.isEmpty(authtoken)) {
                    AccountAdaptervivo.token = authtoken;
                    // A pending handler means login() is waiting, so the result goes to its
                    // caller; otherwise the login is reported through loginOps with true and an
                    // empty extra string.
                    if (AccountAdaptervivo.mHandler != null) {
                        AccountAdaptervivo.mHandler.sendEmptyMessage(AccountAdaptervivo.MSG_SUCCESS);
                    } else {
                        loginOps(activity, AccountAdaptervivo.token, AccountAdaptervivo.openid);
                    }
                } else {
                    YLog.i(TAG, "--------未获取到token----------");
                    // With no token and no pending login, the failed login is not reported
                    // anywhere.
                    if (AccountAdaptervivo.mHandler != null) {
                        AccountAdaptervivo.mHandler.sendEmptyMessage(AccountAdaptervivo.MSG_FAILED);
                    }
                    //登录失败
                }
                //再检查未完成订单
                VivoUnionSDK.queryMissOrderResult(openid);
            }

            @Override
            public void onVivoAccountLogout(int status) {
                YLog.i(TAG + "  vivo  注销当前账户");
                // The status value is not used; every logout event triggers the same logout.
                logout(activity);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                // A cancel with no pending login is dropped.
                if (AccountAdaptervivo.mHandler != null) {
                    AccountAdaptervivo.mHandler.sendEmptyMessage(AccountAdaptervivo.MSG_CANCEL);
                }
            }
        });

        //申请获取相关权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // checkSelfPermission and requestPermissions exist only from API 23, hence the version
            // guard.
            int hasPermission = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            // Request code 0 is not handled in onRequestPermissionsResult.
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }
    }

    /**
     * Looks up the helper by class name and calls it on a fresh no-arg instance; any failure, from
     * a missing class to an exception inside the call, is caught and only printed, so the login
     * then goes unreported.
     */
    private static void loginOps(Activity activity, String token, String openid) {
        try {
            Class<?> clz = Class.forName("com.drateno.android.sdk.helper.Yodo1AccountHelper");
            Method m = clz.getDeclaredMethod("loginOps", Activity.class, boolean.class, String.class, String.class, String.class);
            m.invoke(clz.newInstance(), activity, true, token, openid, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflective pattern as loginOps; if the lookup or the call fails, the logout is skipped
     * after printing the stack trace.
     */
    private static void logout(Activity activity) {
        try {
            Class<?> clz = Class.forName("com.drateno.android.sdk.open.Yodo1UserCenter");
            Method m = clz.getDeclaredMethod("logout", Activity.class);
            m.invoke(clz.newInstance(), activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }


    @Override
    public void onPause(Activity activity) {
    }


    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        // Drops the stored missed orders so a list from this activity is not used after it is
        // destroyed.
        PayAdapterVivo.orderResultInfoList = null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(final Activity activity, int requestCode, String[] s, int[] ints) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent newIntent) {
    }
}
