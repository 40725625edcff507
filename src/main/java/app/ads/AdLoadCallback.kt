package app.ads

import ads.event.AdEventCallback
import kotlin.jvm.internal.Ref
import ads.base.BaseRewardedAd

class AdLoadCallback(
    private val adsManager: MaxAdManager,
    private val rewardGranted: Ref.BooleanRef,
) : AdEventCallback() {
    /**
     * The reward callback runs only if the reward was granted. It is cleared either way so it
     * cannot fire for a later ad.
     */
    override fun onAdDismissed(ad: Any?) {
        if (rewardGranted.element) {
            adsManager.rewardCallback?.invoke()
        }
        adsManager.rewardCallback = null
        adsManager.isRewardedLoaded.set(false)
        adsManager.rewardedAd = null
        // The used ad is dropped, and a replacement is requested only when an activity is
        // available.
        adsManager.currentActivity?.let {
            adsManager.loadRewardedAd(it)
        }
    }

    override fun onAdFailedToShow(
        ad: Any?,
        error: String,
    ) {
        // The loaded flag is cleared on failure and on dismissal, so a new load is not blocked.
        adsManager.isRewardedLoaded.set(false)
    }

    override fun onAdShowed(ad: Any?) {
        adsManager.isRewardedLoaded.set(false)
    }
}
