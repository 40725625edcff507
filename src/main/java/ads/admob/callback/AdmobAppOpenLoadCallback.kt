/*
 * Receives the result of an app-open ad load for the AdmobManager. A success stores the ad and its
 * load time on the manager. A failure clears the stored ad and schedules a reload through
 * AdmobRetryRunnable action 0.
 */
package ads.admob.callback

import best.getitdone.ads.impl.admob.AdmobManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.ads.xn
import kotlin.math.min

class AdmobAppOpenLoadCallback(
    private val manager: AdmobManager
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.appOpenLoadTime = System.currentTimeMillis()
        xn.u("AdmobMediation AppOpenAd loaded")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        xn.u("AdmobMediation AppOpenAd onAdFailedToLoad")
        // This is a prefix increment, so the first failure uses 1: the delays run 5000, 10000,
        // then 15000 ms for every later failure, and nothing here resets the count.
        val retry = ++manager.appOpenRetryCount
        manager.appOpenAd = null
        // Retry later; the delay grows with each failure up to three steps.
        manager.mainHandler?.postDelayed(
            AdmobRetryRunnable(manager, 0),
            5000L * min(retry, 3)
        )
    }
}
