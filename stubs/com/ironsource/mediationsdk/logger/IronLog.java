// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the SDK log, one constant a channel.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    CALLBACK, INTERNAL;

    private String tag() {
        return "IronSource_" + name();
    }

    public void verbose(String message) {
        Log.v(tag(), message);
    }

    public void info(String message) {
        Log.i(tag(), message);
    }

    public void error(String message) {
        Log.e(tag(), message);
    }
}
