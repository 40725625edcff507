/*
 * Receives interstitial load results for the AdMob manager (type 0) or the Max manager (any other
 * type). On success it clears the manager's loading flag and stores the ad if it is that manager's
 * expected class. On failure it clears the flag and the stored ad and schedules a reload after a
 * capped delay.
 */
package ads.admob.callback

import ads.base.AdCallbacks
import ads.base.BaseInterstitialAd
import mediation.AdManager
import app.ads.MaxAdManager
import app.ads.MaxInterstitialAd2
import app.ads.ShowAdRunnable
import best.getitdone.ads.impl.admob.AdmobManager
import com.google.android.gms.internal.ads.xn
import kotlin.math.min

class InterstitialLoadCallback(
    private val target: AdManager,
    private val type: Int
) : AdCallbacks() {
    /**
     * Both branches cast to BaseInterstitialAd, so a null ad or one of another class throws before
     * any flag is cleared.
     */
    override fun onLoaded(ad: Any?) {
        when (type) {
            0 -> notifyLoaded(ad as BaseInterstitialAd)
            else -> notifyLoaded(ad as BaseInterstitialAd)
        }
    }


    fun notifyLoaded(baseInterstitialAd: BaseInterstitialAd) {
        when (type) {
            0 -> {
                xn.t("AdmobMediation interstitial loaded")
                val admob = target as AdmobManager
                admob.interstitialLoading.set(false)
                // An ad of another subclass still clears the loading flag but is not kept, which
                // leaves interstitialAd unchanged.
                if (baseInterstitialAd is InterstitialAdHolder) {
                    admob.interstitialAd = baseInterstitialAd
                }
            }
            else -> {
                xn.t("MaxInterstitialAd loaded true")
                val maxMgr = target as MaxAdManager
                maxMgr.isInterstitialLoading.set(false)
                if (baseInterstitialAd is MaxInterstitialAd2) {
                    maxMgr.interstitialAd = baseInterstitialAd
                }
            }
        }
    }

    override fun onError(error: String) {
        when (type) {
            0 -> {
                xn.t("AdmobMediation interstitial failed to load")
                val admob = target as AdmobManager
                admob.interstitialLoading.set(false)
                val retry = ++admob.interstitialRetryCount
                admob.interstitialAd = null
                // AdmobRetryRunnable action 2 reloads the interstitial on the current activity,
                // with delays of 5000, 10000, then 15000 ms.
                admob.mainHandler?.postDelayed(AdmobRetryRunnable(admob, 2), 5000L * min(retry, 3))
            }
            else -> {
                xn.t("MaxInterstitialAd failed to load")
                val maxMgr = target as MaxAdManager
                maxMgr.isInterstitialLoading.set(false)
                val retry = ++maxMgr.interstitialRetryCount
                maxMgr.interstitialAd = null
                // The Max branch mirrors the AdMob one, with its own retry counter, and retries
                // through ShowAdRunnable action 2.
                maxMgr.mainHandler?.postDelayed(ShowAdRunnable(maxMgr, 2), 5000L * min(retry, 3))
            }
        }
    }
}
