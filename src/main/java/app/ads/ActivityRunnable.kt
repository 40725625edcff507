/*
 * Defers an ad load for an activity: action 0 loads an interstitial and any other value loads a
 * rewarded ad.
 */
package app.ads

import android.app.Activity

class ActivityRunnable(val manager: MaxAdManager, val activity: Activity, val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> manager.loadInterstitial(activity)
            else -> manager.loadRewardedAd(activity)
        }
    }
}
