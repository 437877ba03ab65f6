/*
 * Holds three strings; toMapParams lists them in insertion order, and toString prints that map.
 */
package com.vivo.unionsdk.open;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for vivo's union SDK result of an order. Not vivo's code. */
public class OrderResultInfo {
    private final String cpOrderNumber;
    private final String transNo;
    private final String orderAmount;

    public OrderResultInfo(String cpOrderNumber, String transNo, String orderAmount) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
        this.orderAmount = orderAmount;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("cpOrderNumber", cpOrderNumber);
        map.put("transNo", transNo);
        map.put("orderAmount", orderAmount);
        return map;
    }

    @Override
    public String toString() {
        return "OrderResultInfo" + toMapParams();
    }
}
