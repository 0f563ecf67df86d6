package com.netease.mpay.widget;

import com.netease.cryptokitties.R;

// The library's resource ids, taken from the app's R.
public final class RIdentifier {

    public static final class string {
        public static final int accountPrefsName = R.string.accountPrefsName;
        public static final int accountPrefsLegacyName = R.string.accountPrefsLegacyName;
        public static final int accountPrefsLegacyNameAlt = R.string.accountPrefsLegacyNameAlt;
        public static final int cachePrefsName = R.string.cachePrefsName;
        public static final int userPrefsName = R.string.userPrefsName;
        public static final int userPrefsLegacyName = R.string.userPrefsLegacyName;
        public static final int userPrefsLegacyNameAlt = R.string.userPrefsLegacyNameAlt;
    }

    public static final class layout {
        public static final int message_bar = R.layout.message_bar;
    }

    public static final class id {
        public static final int message_bar = R.id.message_bar;
        public static final int message_text = R.id.message_text;
    }
}
