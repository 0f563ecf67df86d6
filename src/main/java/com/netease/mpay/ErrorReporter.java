/*
 * Writes values, messages and exceptions to the Android log under the tag ErrorReporter.
 */
package com.netease.mpay;

import android.util.Log;

public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void logValue(String name, Object value) {
        Log.d(TAG, name + ": " + value);
    }

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Exception e) {
        // String.valueOf turns a null message into "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void logException(Exception e) {
        Log.w(TAG, String.valueOf(e.getMessage()), e);
    }
}
