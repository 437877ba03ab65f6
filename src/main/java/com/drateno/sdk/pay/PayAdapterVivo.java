/*
 * Bridges the shared payment adapter to the vivo union SDK: pay builds a signed vivo order from
 * the channel order and user, and maps the vivo result code onto the callback's status. Completed
 * orders are reported back to vivo as complete. queryMissOrder reads vivo orders held in the
 * static orderResultInfoList and matches them by order number against orders cached in shared
 * preferences under "MissOrderProductData". It then reports every listed vivo transaction complete
 * and returns the matches on the UI thread. createOrderExtra supplies the extra string sent when
 * the order is created.
 */
package com.drateno.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.drateno.sdk.account.AccountAdaptervivo;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.ChannelSDKRequestProductCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.basic.SdkConfigVivo;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

public class PayAdapterVivo extends PayAdapterBase {

    /**
     * Same callback address goes into both the signed parameter map and the VivoPayInfo, so the
     * signature covers the value vivo receives.
     */
    private static final String NOTIFY_URL = "https://payment.vendor.example/payment/channel/vivo/callback";

    /**
     * Static and shared by every instance; queryMissOrder only reads it, and while it is null or
     * empty no missed-order work runs.
     */
    public static List<OrderResultInfo> orderResultInfoList = null;

    @Override
    public void pay(final Activity activity, final ChannelPayInfo payInfo, final Element payElement, String extraParam, final User user, final ChannelSDKCallback callback) {
        YLog.i("vivo  payInfo.getResponse = " + payInfo.getResponse());
        // Price is converted to the smallest currency unit and rounded rather than truncated, e.g.
        // 0.1 * 100.0 gives 10.000000000000002, which rounds to 10; 6.0 gives 600.
        long price = Math.round(payInfo.getProductPrice() * 100.0);
        // Keys and values here must match the builder fields below one for one, since the
        // signature is computed over this map and vivo checks it against the submitted order.
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", SdkConfigVivo.APPID);
        params.put("cpOrderNumber", payInfo.getOrderId());
        params.put("extInfo", user.getPlayerId());
        params.put("notifyUrl", NOTIFY_URL);
        params.put("orderAmount", price + "");
        params.put("productDesc", payInfo.getProductDesc());
        params.put("productName", payInfo.getProductName());
        params.put("balance", "user余额");
        params.put("vip", "等级" + user.getLevel());
        params.put("level", "等级" + user.getLevel());
        params.put("party", "工会" + user.getPartyname());
        params.put("roleId", "角色ID" + user.getPlayerId());
        params.put("roleName", "角色名" + user.getNickName());
        params.put("serverName", "gameserver");

        String signature = VivoSignUtils.getVivoSign(params, SdkConfigVivo.CPKEY);
        YLog.i("vivo  createPayInfo  signature = " + signature);

        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId(SdkConfigVivo.APPID)
                .setCpOrderNo(payInfo.getOrderId())
                .setExtInfo(user.getPlayerId()) //透传参数，支付成功会原样返回
                .setNotifyUrl(NOTIFY_URL)
                .setOrderAmount(price + "")
                .setProductDesc(payInfo.getProductDesc()) //描述
                .setProductName(payInfo.getProductName())  //名称
                .setBalance("user余额")
                .setVipLevel("等级" + user.getLevel())
                .setRoleLevel("等级" + user.getLevel())
                .setParty("工会" + user.getPartyname())
                .setRoleId("角色ID" + user.getPlayerId())
                .setRoleName("角色名" + user.getNickName())
                .setServerName("gameserver")
                .setVivoSignature(signature)
                .setExtUid(AccountAdaptervivo.openid)
                .build();

        // Status passed to the callback is 1 for vivo code 0, 2 for -1 (user cancelled) and 0 for
        // any other code.
        VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                YLog.i("vivo  =  " + resultCode + "   OrderResultInfo = " + orderResultInfo.toString());

                if (resultCode == 0) {  //支付成功
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // If the map cannot be converted, jsonObject keeps the empty object made
                        // above, so the callback still receives "{}" rather than failing.
                        jsonObject = new JSONObject(orderResultInfo.toMapParams());
                        jsonObject.put("channelOrderId", orderResultInfo.getTransNo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onResult(1, resultCode, jsonObject.toString());
                    //上报订单完成
                    List<String> transNos = new ArrayList<String>();
                    transNos.add(orderResultInfo.getTransNo());
                    // Only this one transaction number is reported complete, and only after the
                    // success callback has run.
                    VivoUnionSDK.reportOrderComplete(transNos, true);
                } else if (resultCode == -1) {  //用户取消返回订单信息
                    callback.onResult(2, resultCode, orderResultInfo.toString());
                } else { //支付失败
                    callback.onResult(0, resultCode, orderResultInfo.toString());
                }
            }
        });
    }

    @Override
    public boolean needQueryOrder(Activity activity) {
        // Always true, whatever the activity.
        return true;
    }

    @Override
    public String createOrderExtra(ChannelPayInfo payInfo, User user) {
        Long price = Math.round(payInfo.getProductPrice() * 100.0);
        String extInfo = payInfo.getOrderId();
        String desc = payInfo.getProductDesc();
        String title = payInfo.getProductName();
        // Builds an ampersand-joined key=value string with values inserted as they are. For
        // example, price 6.0 and order id "A1" start it with "orderAmount=600" and put
        // "extInfo=A1" after the title and description.
        return "orderAmount=" + price + "&orderTitle=" + title + "&orderDesc=" + desc + "&extInfo=" + extInfo + "&" + "game_type=online&channelUserid=" + AccountAdaptervivo.openid;
    }

    /**
     * 将vivo返回的漏单与本地缓存的订单匹配，并上报订单完成
     */
    @Override
    public boolean queryMissOrder(final Activity activity, final ChannelSDKRequestProductCallback callback) {

        YLog.i("VivoAdapter  queryMissOrder,activity:" + activity);
        if (orderResultInfoList == null || orderResultInfoList.isEmpty()) {
            YLog.i("VivoAdapter  vivo   当前漏单信息为空");
            return false;
        }
        YLog.i("VivoAdapter  missorder size:" + orderResultInfoList.size());

        Runnable analytics = new Runnable() {
            @Override
            public void run() {
                ArrayList<ChannelPayInfo> localMissorderLog = new ArrayList<>();
                ArrayList<String> reports = new ArrayList<>();
                // 匹配到的
                final ArrayList<ChannelPayInfo> missorders = new ArrayList<>();

                JSONArray missOrderProducts = getProductDatafromLocal(activity);
                if (missOrderProducts != null && missOrderProducts.length() > 0) {
                    for (int i = 0; i < missOrderProducts.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) missOrderProducts.get(i);
                            ChannelPayInfo info = new ChannelPayInfo();
                            // If a field fails, the entry is still added with whatever was set
                            // before the failure, so a damaged cache entry can still be matched by
                            // order id.
                            try {
                                info.setOrderId(jsonObject.optString("orderId"));
                                info.setPaytime(jsonObject.optLong("paytime"));
                                info.setExtra(jsonObject.optString("extras"));
                                info.setProductId(jsonObject.optString("productId"));
                                info.setProductName(jsonObject.optString("productName"));
                                info.setProductDesc(jsonObject.optString("productDesc"));
                                info.setProductPrice(jsonObject.optDouble("productPrice"));
                                info.setIsRepeated(jsonObject.optInt("isRepeat", 1));
                                info.setChannelFid(jsonObject.optString("channelFid"));

                                JSONObject jsonObjectRes = new JSONObject();

                                // Rebuilds the response from cached fields, with the cached vivo
                                // order number stored under "orderNumber".
                                jsonObjectRes.put("orderNumber", jsonObject.optString("channelOrderId"));
                                jsonObjectRes.put("privateKey", jsonObject.optString("privateKey"));
                                jsonObjectRes.put("publicKey", jsonObject.optString("publicKey"));

                                info.setResponse(jsonObjectRes.toString());

                            } catch (Exception e) {
                                // A JSONException from reading element i is caught by the outer
                                // handler, which skips that entry only.
                                YLog.i("VivoAdapter", "本地缓存出错,index:" + i + " info:" + jsonObject, e);
                            }

                            localMissorderLog.add(info);
                        } catch (JSONException e) {
                            YLog.i("VivoAdapter", e);
                        }

                    }
                }


                YLog.i("VivoAdapter   本地missOrder size:" + localMissorderLog.size());

                // 根据vivo返回的漏单订单号，去匹配本地缓存的商品
                if (!localMissorderLog.isEmpty()) {
                    // Each cached order is added at most once: the break stops at its first vivo
                    // order whose cpOrderNumber equals its order id.
                    for (ChannelPayInfo localItem : localMissorderLog) {
                        for (OrderResultInfo orderResultInfo : orderResultInfoList) {
                            if (TextUtils.equals(localItem.getOrderId(), orderResultInfo.getCpOrderNumber())) {
                                missorders.add(localItem);
                                break;
                            }
                        }
                    }
                }

                // Every vivo transaction in the list is reported complete, whether or not it
                // matched a cached order.
                for (OrderResultInfo orderResultInfo : orderResultInfoList) {
                    reports.add(orderResultInfo.getTransNo());
                }
                VivoUnionSDK.reportOrderComplete(reports, true);

                YLog.i("VivoAdapter   根据订单号，匹配到商品list size:" + missorders.size());

                if (callback != null) {
                    // Status is always 1 here, even when no cached order matched and the list is
                    // empty.
                    callback.onResult(1, missorders);
                }
            }
        };
        activity.runOnUiThread(analytics);
        return true;
    }

    @Override
    public String getChannelVersion(Activity activity) {
        return "3";
    }

    @Override
    public String getSdkMode(Activity activity) {
        return "online";
    }

    /**
     * 获取缓存数据
     */
    private JSONArray getProductDatafromLocal(Activity activity) {
        // Returns null both when nothing is cached and when the stored text does not parse as a
        // JSON array, so callers cannot tell the two apart.
        JSONArray products = null;
        String missProducts = Yodo1SharedPreferences.getString(activity, "MissOrderProductData");
        YLog.d("PayAdapterVivo 获取本地缓存的订单信息 " + missProducts);
        if (TextUtils.isEmpty(missProducts)) {
            YLog.d("本地没有缓存的漏单信息");
            return null;
        }

        try {
            products = new JSONArray(missProducts);
        } catch (Exception e) {
            YLog.i("VivoAdapter", e);
        }
        return products;
    }

}
