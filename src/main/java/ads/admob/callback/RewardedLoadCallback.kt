/*
 * Stores the result of a rewarded-ad load on the manager chosen by type. Success clears the
 * matching loading flag and keeps the ad when it is the expected wrapper class. Failure clears the
 * flag and the stored ad, bumps a per-format retry counter and posts a delayed reload. The two
 * AdMob formats keep separate flags, counters and ad fields, and only the Max branch also tracks a
 * loaded flag.
 */
package ads.admob.callback

import ads.base.AdCallbacks
import ads.base.BaseRewardedAd
import mediation.AdManager
import app.ads.MaxAdManager
import app.ads.MaxRewardedAdWrapper
import app.ads.ShowAdRunnable
import best.getitdone.ads.impl.admob.AdmobManager
import kotlin.math.min

// Load results for rewarded (0) and rewarded interstitial (1) AdMob ads, or Max rewarded ads.
class RewardedLoadCallback(
    private val target: AdManager,
    private val type: Int
) : AdCallbacks() {
    /**
     * All three branches make the same cast, so a null ad or one that is not a BaseRewardedAd
     * throws before any flag is cleared.
     */
    override fun onLoaded(ad: Any?) {
        when (type) {
            0 -> notifyLoaded(ad as BaseRewardedAd)
            1 -> notifyLoaded(ad as BaseRewardedAd)
            else -> notifyLoaded(ad as BaseRewardedAd)
        }
    }


    fun notifyLoaded(baseRewardedAd: BaseRewardedAd) {
        when (type) {
            0 -> {
                val admob = target as AdmobManager
                admob.rewardedLoading.set(false)
                // A loaded ad of another subclass is dropped without notice while rewardedLoading
                // is still reset.
                if (baseRewardedAd is RewardedAdHolder) {
                    admob.rewardedAd = baseRewardedAd
                }
            }
            1 -> {
                val admob = target as AdmobManager
                admob.rewardedInterLoading.set(false)
                // Type 1 expects a RewardedInterstitialAdHolder and stores it in rewardedInterAd,
                // separate from type 0's rewardedAd.
                if (baseRewardedAd is RewardedInterstitialAdHolder) {
                    admob.rewardedInterAd = baseRewardedAd
                }
            }
            else -> {
                val maxMgr = target as MaxAdManager
                maxMgr.isRewardedLoading.set(false)
                // A Max rewarded load sets isRewardedLoaded to true, while onError sets it
                // to false.
                maxMgr.isRewardedLoaded.set(true)
                // isRewardedLoaded is already true even if the ad is not a MaxRewardedAdWrapper
                // and so is not stored.
                if (baseRewardedAd is MaxRewardedAdWrapper) {
                    maxMgr.rewardedAd = baseRewardedAd
                }
            }
        }
    }

    override fun onError(error: String) {
        when (type) {
            0 -> {
                val admob = target as AdmobManager
                admob.rewardedLoading.set(false)
                // For example, a second failure in a row gives retry 2 and a 10000 ms delay, and
                // from the third failure on the delay stays at 15000 ms.
                val retry = ++admob.rewardedRetryCount
                admob.rewardedAd = null
                admob.mainHandler?.postDelayed(AdmobRetryRunnable(admob, 3), 5000L * min(retry, 3))
            }
            1 -> {
                val admob = target as AdmobManager
                admob.rewardedInterLoading.set(false)
                val retry = ++admob.rewardedInterRetryCount
                admob.rewardedInterAd = null
                // Action 4 falls into AdmobRetryRunnable's else case, which reloads the rewarded
                // interstitial.
                admob.mainHandler?.postDelayed(AdmobRetryRunnable(admob, 4), 5000L * min(retry, 3))
            }
            else -> {
                val maxMgr = target as MaxAdManager
                maxMgr.isRewardedLoading.set(false)
                maxMgr.isRewardedLoaded.set(false)
                val retry = ++maxMgr.rewardedRetryCount
                maxMgr.rewardedAd = null
                // The Max branch keeps its own counter and retries through ShowAdRunnable action
                // 3.
                maxMgr.mainHandler?.postDelayed(ShowAdRunnable(maxMgr, 3), 5000L * min(retry, 3))
            }
        }
    }
}
