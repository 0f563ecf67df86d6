package com.netease.mpay.widget;

import android.util.Base64;

public class Base64Helper {

    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }
}
