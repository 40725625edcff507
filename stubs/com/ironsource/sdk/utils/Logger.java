// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the web controller log.
package com.ironsource.sdk.utils;

import android.util.Log;

public final class Logger {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
