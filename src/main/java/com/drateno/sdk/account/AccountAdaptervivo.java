/*
 * Connects the framework's account calls to the vivo union SDK. login() starts the SDK login and
 * stores a one-shot main-looper Handler in the static mHandler. The account callback registered in
 * BasicAdapterVivo then fills token and openid and posts MSG_SUCCESS, MSG_FAILED or MSG_CANCEL,
 * which the handler turns into onLogin or onFailed. indentifyUser() runs the SDK real-name fill,
 * then queries real-name info and maps each outcome to onResult codes. submitUser() forwards role
 * data to the SDK.
 */
package com.drateno.sdk.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.drateno.sdk.adapter.callback.ChannelSDKIndentifyUserCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKLoginCallback;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.AccountAdapterBase;
import com.drateno.sdk.kit.YLog;

public class AccountAdaptervivo extends AccountAdapterBase {

    /**
     * Written by the account callback before it posts MSG_SUCCESS, so the handler reads them on
     * delivery; they keep the last login's values between logins.
     */
    public static String token = "";
    public static String openid = "";
    /**
     * Message codes posted to mHandler; CANCEL becomes onFailed code 1, FAILED and any unknown
     * code become onFailed code 0.
     */
    public static final int MSG_FAILED = 0;
    public static final int MSG_SUCCESS = 1;
    public static final int MSG_CANCEL = 2;
    /**
     * Non-null only while a login started here awaits its result; BasicAdapterVivo checks it to
     * choose between posting a message and reporting the login itself.
     */
    public static Handler mHandler = null;

    @Override
    public boolean hasSupport() {
        return true;
    }

    @Override
    public boolean login(final Activity activity, boolean isChangle, String extras, final ChannelSDKLoginCallback callback) {
        // 登录结果由 BasicAdapterVivo 中注册的账号回调通过 mHandler 送回
        YLog.i("VivoAdapter  login,isChangle:" + isChangle + " params:" + extras);
        // Bound to the activity's main looper so the callback runs on the UI thread; each login
        // call replaces any pending handler, so only the latest caller hears the result.
        mHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Cleared first to make the handler one-shot; a later account event with no
                // pending login goes through BasicAdapterVivo's own login path instead.
                mHandler = null;
                switch (msg.what) {
                    case MSG_SUCCESS:
                        YLog.i("VivoAdapter   uc  login sucess");
                        // With an empty token a success message produces no callback at all.
                        if (callback != null && !TextUtils.isEmpty(token)) {
                            callback.onLogin(token, openid, "");
                        }
                        break;
                    case MSG_CANCEL:
                        if (callback != null) {
                            callback.onFailed(1, "");
                        }
                        break;
                    case MSG_FAILED:
                    default:
                        if (callback != null) {
                            callback.onFailed(0, "");
                        }
                        break;
                }
            }
        };
        // Returns true at once; the result arrives asynchronously through mHandler.
        VivoUnionSDK.login(activity);
        return true;
    }

    @Override
    public boolean indentifyUser(final Activity activity, String extras, final ChannelSDKIndentifyUserCallback callback) {
        YLog.i("VivoAdapter   Vivo进行实名/实名查询。indentifyUser");
        VivoUnionSDK.fillRealNameInfo(activity, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int result) {

                YLog.i("VivoAdapter   Vivo实名结束。Result:" + result);

                // Only result codes 0, 1 and 3 go on to the info query; any other code is reported
                // as onResult(0, 1, empty info).
                if (result == 0 || result == 1 || result == 3) {
                    VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
                        @Override
                        public void onGetRealNameInfoSucc(boolean isRealName, int age) {

                            YLog.i("VivoAdapter  Vivo, getRealNameInfo, onGetRealNameInfoSucc, age = " + age + "  isRealName:" + isRealName);
                            if (callback != null) {
                                if (isRealName) {
                                    // First argument is 1 only for a real-name user with age,
                                    // second is 0 when the query succeeded and 1 when it failed;
                                    // e.g. isRealName true with age 20 gives onResult(1, 0,
                                    // info(20)).
                                    callback.onResult(1, 0, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo(age));
                                } else {
                                    callback.onResult(0, 0, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo());
                                }
                            }
                        }

                        @Override
                        public void onGetRealNameInfoFailed() {

                            if (callback != null) {
                                callback.onResult(0, 1, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo());
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onResult(0, 1, new ChannelSDKIndentifyUserCallback.IndentifyUserInfo());
                    }
                }
            }

        });
        return true;
    }

    //上报角色信息
    @Override
    public void submitUser(Activity activity, User userInfo) {
        // userInfo must be non-null; the level is turned into text by concatenation, e.g. 12
        // becomes "12", and the last two fields are fixed to "0".
        VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(userInfo.getPlayerId(), userInfo.getLevel() + "", userInfo.getNickName(), "0", "0"));
    }
}
