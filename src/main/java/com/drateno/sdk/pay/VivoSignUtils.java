package com.drateno.sdk.pay;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * vivo order signature: entries with an empty value and the keys signature and signMethod are left
 * out, the rest are sorted by key and joined as k1=v1&k2=v2, "&" and the MD5 of the cp key are
 * appended, and the MD5 of that string is the signature.
 */
public class VivoSignUtils {

    public static String getVivoSign(Map<String, String> params, String cpKey) {
        StringBuilder content = new StringBuilder();
        // TreeMap orders keys by natural String order, and a null key throws NullPointerException
        // here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String key = entry.getKey();
            // TextUtils.isEmpty skips null values as well as empty ones.
            if (TextUtils.isEmpty(entry.getValue()) || "signature".equals(key) || "signMethod".equals(key)) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(entry.getValue());
        }
        // Example: {a=1, b=2} with key k signs "a=1&b=2&" + md5("k"). If every entry is skipped,
        // the content is "&" + md5(cpKey).
        content.append('&').append(md5(cpKey));
        return md5(content.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps each byte positive, giving two lowercase hex digits per byte and
                // 32 characters in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
