// Stand-in for ironSource (com.ironsource.sdk:mediationsdk, not served here): the SDK's stored ids.
package com.ironsource;

import android.content.Context;

public final class m3_2 {
    /** The cached id, or "" when none was saved. */
    public static String N(Context context) {
        return context.getSharedPreferences("CRep", 0).getString("String1", "");
    }

    /** The fallback id, or "" when none was saved. */
    public static String O(Context context) {
        return context.getSharedPreferences("CRep", 0).getString("sId", "");
    }
}
