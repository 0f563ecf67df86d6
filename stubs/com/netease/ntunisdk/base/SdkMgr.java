/*
 * Stand-in for the sign-in and billing SDK, which is not rebuilt here. Sign-in hands out the
 * login data of this device's user; billing takes no payment, so every order check answers
 * unpaid to the registered listener.
 */
package com.netease.ntunisdk.base;

import java.util.UUID;

public class SdkMgr {
    private static final int UNPAID = 1;
    private static SdkMgr inst;

    private OnOrderCheckListener orderListener;

    public static synchronized SdkMgr getInst() {
        if (inst == null) {
            inst = new SdkMgr();
        }
        return inst;
    }

    /** The listener gets the answer of every order check; the int is the thread flag, unused here. */
    public void setOrderListener(OnOrderCheckListener listener, int thread) {
        orderListener = listener;
    }

    public void ntCheckOrder(OrderInfo orderInfo) {
        orderInfo.setOrderStatus(UNPAID);
        if (orderListener != null) {
            orderListener.orderCheckDone(orderInfo);
        }
    }

    /**
     * The signed-in user's login data as JSON: the user is the system property sdk.uid (default
     * "guest"), with a new session each call.
     */
    public String getLoginData() {
        return "{\"sdkuid\":\"" + System.getProperty("sdk.uid", "guest") + "\",\"sessionid\":\""
                + UUID.randomUUID() + "\",\"platform\":\"android\"}";
    }
}
