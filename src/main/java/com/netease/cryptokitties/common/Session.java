/*
 * Thin wrapper over one private SharedPreferences file. Each with() call builds a new wrapper, but
 * all of them read and write the same stored strings.
 */
package com.netease.cryptokitties.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Key/value strings the app keeps across runs, such as the access token.
 */
public class Session {
    private static final String PREFS_NAME = "session";

    private final SharedPreferences prefs;

    private Session(Context context) {
        // Uses the application context, so a wrapper does not hold on to the activity or view it
        // was given.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Session with(Context context) {
        return new Session(context);
    }

    public static Session with(View view) {
        return new Session(view.getContext());
    }

    public String get(String key) {
        // A missing key returns null. MainActivity relies on this to detect that no login has
        // happened.
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but a get straight after already sees the new
        // value.
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
