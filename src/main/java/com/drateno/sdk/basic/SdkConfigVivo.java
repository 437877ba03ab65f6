/*
 * Holds the vivo channel's fixed names and its runtime settings: the channel code, payment
 * parameter key names, the config keys, and the APPID, CPID, CPKEY and online values that
 * BasicAdapterVivo fills in at application start.
 */
package com.drateno.sdk.basic;

public class SdkConfigVivo {

    public final static String CHANNEL_CODE = "vivo";

    //付钱
    public static final String NOTIFY_URL = "notifyUrl";
    public static final String APP_ID_PARAM = "appId";
    public static final String CP_ORDER_NUMBER = "cpOrderNumber";
    public static final String PRODUCT_NAME = "productName";
    public static final String PRODUCT_DESC = "productDesc";
    public static final String ORDER_AMOUNT = "orderAmount";

    public static boolean ONLINE_NETWORK = false;//正式环境

    /**
     * Empty until onCreateApplication loads them through the matching *_VIVO keys below.
     */
    public static String APPID = "";
    public static String CPID = "";
    public static String CPKEY = "";

    public static String APPID_VIVO = "vivo_appId";
    public static String CPID_VIVO = "vivo_cpid";
    public static String CPKEY_VIVO = "vivo_cpkey";

}
