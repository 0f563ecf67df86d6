package com.netease.mpay;

public class AppConfig {
    // Whether this build is the alternate variant, which had its own legacy prefs names.
    public static Boolean isAlternateVariant = Boolean.FALSE;
}
