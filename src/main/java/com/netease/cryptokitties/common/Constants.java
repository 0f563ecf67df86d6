package com.netease.cryptokitties.common;

public class Constants {
    /** Session key of the access key that the server login returns. */
    public static final String ACCESS_TOKEN = "access_token";

    /** Server error codes: too few yuanbao, and too few coins (1101 and 1104 are taken). */
    public static final int INSUFFICIENT_MONEY = 1102;
    public static final int INSUFFICIENT_COIN = 1103;

    /** Cooldown names, indexed by Status.cooldownIndex. */
    public static final String[] cooldown = {
            "Fast", "Swift", "Swift", "Snappy", "Snappy", "Brisk", "Brisk", "Plodding", "Plodding",
            "Slow", "Slow", "Sluggish", "Sluggish", "Catatonic"
    };
}
