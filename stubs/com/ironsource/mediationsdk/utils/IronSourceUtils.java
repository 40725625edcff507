// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): SDK utilities.
package com.ironsource.mediationsdk.utils;

public final class IronSourceUtils {
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
