package com.drateno.sdk.kit;

/** Stand-in for the host framework's basic config: each value is the system property of that name, "" when unset. Not the host's code. */
public class Yodo1PropertiesUtils {
    private static final Yodo1PropertiesUtils INSTANCE = new Yodo1PropertiesUtils();

    public static Yodo1PropertiesUtils getInstance() {
        return INSTANCE;
    }

    public String getBasicConfigValue(String key) {
        return System.getProperty(key, "");
    }
}
