/*
 * Stand-in for the sign-in and billing SDK (not rebuilt here): one order of a product.
 */
package com.netease.ntunisdk.base;

public class OrderInfo {
    private final String productId;
    private int count;
    private String orderDesc;
    private String orderCurrency;
    private int orderStatus;

    public OrderInfo(String productId) {
        this.productId = productId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    /** 2 means paid: only a test's own call sets it; the stand-in's check never does. */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
