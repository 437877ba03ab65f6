package com.drateno.sdk.adapter.entity;

/** Stand-in for the host framework's order entity. Not the host's code. */
public class ChannelPayInfo {
    private String orderId;
    private long paytime;
    private String extra;
    private String productId;
    private String productName;
    private String productDesc;
    private double productPrice;
    private int isRepeated;
    private String channelFid;
    private String response;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaytime(long paytime) {
        this.paytime = paytime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public void setIsRepeated(int isRepeated) {
        this.isRepeated = isRepeated;
    }

    public void setChannelFid(String channelFid) {
        this.channelFid = channelFid;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
