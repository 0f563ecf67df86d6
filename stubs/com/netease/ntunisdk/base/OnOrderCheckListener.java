/*
 * Stand-in for the sign-in and billing SDK (not rebuilt here): the listener that receives the
 * answer to an order check.
 */
package com.netease.ntunisdk.base;

public interface OnOrderCheckListener {
    void orderCheckDone(OrderInfo orderInfo);

    void orderConsumeDone(OrderInfo orderInfo);
}
