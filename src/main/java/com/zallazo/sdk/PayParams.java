/*
 * Plain mutable holder for one order that the game fills with setters before calling pay. The
 * shown code checks nothing, so an unset String stays null and an unset price stays 0. XSDKTest
 * pays with only the order id set, and the result reaches the game through OnlySDK.onResult as
 * code 10 or 11.
 */
package com.zallazo.sdk;

/**
 * An order that the game pays through XSDK.pay.
 */
public class PayParams {
    private String orderID;
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    private String payNotifyUrl;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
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

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }
}
