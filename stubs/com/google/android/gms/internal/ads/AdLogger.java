/* Stand-in for an ads SDK debug logger that the shrinker filed under com.google.android.gms.internal.ads (not served): log and debug write a debug line. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {}

    public static void log(String message) {
        Log.d("AdLogger", message);
    }

    public static void debug(String message) {
        Log.d("AdLogger", message);
    }
}
