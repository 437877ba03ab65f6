package com.drateno.advert.onlineconfig;

/**
 * Stand-in for the host framework's online config. Not the host's code: a key is answered from the
 * system property "type.channel.key" (e.g. Platform_VideoAd.vivo.ad_vivo_appid), "" when unset.
 */
public class Yodo1OnlineConfigAgent {

    public enum AdvertType {
        Platform_VideoAd, Platform_InterstitialAd, Platform_NativeAd, Platform_SplashAd
    }

    public static String getKeyConfigParam(AdvertType type, String channelCode, String key) {
        return System.getProperty(type.name() + "." + channelCode + "." + key, "");
    }
}
