/*
 * Each setter puts its value into a sorted TreeMap under a fixed key, some unlike the setter's
 * name (setVipLevel stores vip). build copies the map, so later setter calls leave a built
 * VivoPayInfo unchanged, and get gives null for a key never set.
 */
package com.vivo.unionsdk.open;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for vivo's union SDK order to pay, with its builder. Not vivo's code. */
public class VivoPayInfo {
    private final Map<String, String> params;

    private VivoPayInfo(Map<String, String> params) {
        this.params = params;
    }

    String get(String key) {
        return params.get(key);
    }

    @Override
    public String toString() {
        return "VivoPayInfo" + params;
    }

    public static class Builder {
        private final Map<String, String> params = new TreeMap<>();

        private Builder put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder setAppId(String appId) {
            return put("appId", appId);
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            return put("cpOrderNumber", cpOrderNo);
        }

        public Builder setExtInfo(String extInfo) {
            return put("extInfo", extInfo);
        }

        public Builder setNotifyUrl(String notifyUrl) {
            return put("notifyUrl", notifyUrl);
        }

        public Builder setOrderAmount(String orderAmount) {
            return put("orderAmount", orderAmount);
        }

        public Builder setProductDesc(String productDesc) {
            return put("productDesc", productDesc);
        }

        public Builder setProductName(String productName) {
            return put("productName", productName);
        }

        public Builder setBalance(String balance) {
            return put("balance", balance);
        }

        public Builder setVipLevel(String vipLevel) {
            return put("vip", vipLevel);
        }

        public Builder setRoleLevel(String roleLevel) {
            return put("level", roleLevel);
        }

        public Builder setParty(String party) {
            return put("party", party);
        }

        public Builder setRoleId(String roleId) {
            return put("roleId", roleId);
        }

        public Builder setRoleName(String roleName) {
            return put("roleName", roleName);
        }

        public Builder setServerName(String serverName) {
            return put("serverName", serverName);
        }

        public Builder setVivoSignature(String signature) {
            return put("signature", signature);
        }

        public Builder setExtUid(String extUid) {
            return put("extUid", extUid);
        }

        public VivoPayInfo build() {
            return new VivoPayInfo(new TreeMap<>(params));
        }
    }
}
