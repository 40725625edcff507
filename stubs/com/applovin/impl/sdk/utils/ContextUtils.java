// Stands in for an internal of the older AppLovin SDK that the served applovin-sdk 13.1.0 no longer
// has; like the other com/applovin/impl stand-ins it does nothing when called.
package com.applovin.impl.sdk.utils;

import android.content.Context;

public final class ContextUtils {
    public static void prepare(Context context) {
    }
}
