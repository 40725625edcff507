/*
 * Runnable that performs one ad load on the manager for the activity, with the ad type chosen by
 * actionId.
 */
package ads.admob.callback

import android.app.Activity
import best.getitdone.ads.impl.admob.AdmobManager

class AdmobActionRunnable(
    private val manager: AdmobManager,
    private val activity: Activity,
    private val actionId: Int
) : Runnable {

    override fun run() {
        // Any actionId other than 0 or 1, negatives included, loads a rewarded ad.
        when (actionId) {
            0 -> manager.loadInterstitial(activity)
            1 -> manager.loadRewardedInterstitialAd(activity)
            else -> manager.loadRewardedAd(activity)
        }
    }
}
