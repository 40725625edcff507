/* Stand-in for the Google Mobile Ads SDK's internal debug log (com.google.android.gms.internal.ads, not served): t logs at debug level, u at info. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class xn {
    private xn() {}

    public static void t(String message) {
        Log.d("Ads", message);
    }

    public static void u(String message) {
        Log.i("Ads", message);
    }
}
