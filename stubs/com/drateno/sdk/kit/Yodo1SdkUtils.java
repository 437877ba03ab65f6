package com.drateno.sdk.kit;

/** Stand-in for the host framework's SDK mode: the system property "sdk_mode". Not the host's code. */
public class Yodo1SdkUtils {
    public static String getSdkMode() {
        return System.getProperty("sdk_mode");
    }
}
