// Stands in for the ads SDK's debug logger that the shrinker filed under com.google.android.gms.internal.ads.xn (no
// such class in the served play-services-ads): t and u write a debug line to logcat.
package com.google.android.gms.internal.ads

import android.util.Log

object xn {
    @JvmStatic
    fun t(message: String) {
        Log.d("Ads", message)
    }

    @JvmStatic
    fun u(message: String) {
        Log.i("Ads", message)
    }
}
