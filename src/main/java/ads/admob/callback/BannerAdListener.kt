/*
 * Routes banner load, failure and impression events to the manager whose type was given at
 * construction. Both branches run the same steps on manager-specific fields. They post shown or
 * not-shown state to a LiveData and schedule a delayed retry on failure, through
 * AdmobRetryRunnable action 1 for AdMob and ShowAdRunnable action 1 for Max.
 */
package ads.admob.callback

import ads.BannerAd
import mediation.AdManager
import app.ads.MaxAdManager
import app.ads.ShowAdRunnable
import ads.admob.callback.AdEventListener
import best.getitdone.ads.impl.admob.AdmobManager
import com.google.android.gms.internal.ads.xn
import kotlin.math.min

// Banner events for either the AdMob manager (type 0) or the Max manager.
class BannerAdListener(
    val target: AdManager,
    val type: Int
) : AdEventListener() {
    override fun onAdLoaded(bannerAd: BannerAd) {
        when (type) {
            0 -> {
                xn.t("AdmobBanner onAdLoaded")
                // The cast throws ClassCastException if type 0 was paired with a manager that is
                // not an AdmobManager, and likewise for MaxAdManager in the other branch.
                val admob = target as AdmobManager
                // A banner that finishes loading after ads were disabled is destroyed at once
                // instead of kept.
                if (admob.adsDisabled.get()) {
                    admob.destroyBanner()
                }
                // The loading flag is cleared whether or not the banner was destroyed.
                admob.bannerLoading.set(false)
            }
            else -> {
                xn.t("MaxBanner onAdLoaded")
                val maxManager = target as MaxAdManager
                if (maxManager.isDisabled.get()) {
                    maxManager.destroyBanner()
                }
                maxManager.isBannerLoading.set(false)
            }
        }
    }

    override fun onAdLoadFailed(bannerAd: BannerAd, errorMessage: String) {
        when (type) {
            0 -> {
                xn.t("AdmobBanner onAdFailedToLoad $errorMessage")
                val admob = target as AdmobManager
                admob.bannerLoading.set(false)
                // The delay is 5000 ms times the retry count capped at 3, so the third and later
                // failures each wait 15000 ms.
                val retry = ++admob.bannerRetryCount
                admob.mainHandler?.postDelayed(AdmobRetryRunnable(admob, 1), 5000L * min(retry, 3))
                // The same LiveData gets false here and true in onAdImpression, while a successful
                // load alone posts nothing.
                admob.loadingStateLiveData.postValue(false)
            }
            else -> {
                xn.t("MaxBanner onAdLoadFailed $errorMessage")
                val maxManager = target as MaxAdManager
                maxManager.isBannerLoading.set(false)
                val retry = ++maxManager.bannerRetryCount
                maxManager.mainHandler?.postDelayed(ShowAdRunnable(maxManager, 1), 5000L * min(retry, 3))
                maxManager.bannerState.postValue(false)
            }
        }
    }

    override fun onAdImpression(bannerAd: BannerAd) {
        when (type) {
            0 -> {
                (target as AdmobManager).loadingStateLiveData.postValue(true)
            }
            else -> {
                (target as MaxAdManager).bannerState.postValue(true)
            }
        }
    }
}
