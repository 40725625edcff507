/*
 * Adapts MAX rewarded-ad callbacks to BaseRewardedAd and splits them across listeners. Load
 * outcomes go to listener, display and hide go to adListener, revenue goes to revenueListener, and
 * user rewards go to rewardListener. Each relay is skipped when its listener is null. The
 * rewardedAd field holds the loaded SDK ad and is cleared when a load fails, and both flags are
 * reset in each load callback.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import ads.event.AdEventCallback
import ads.base.AdCallbacks
import ads.base.BaseRewardedAd
import ads.base.FullScreenContentListener
import ads.revenue.AdRevenueSink
import java.util.concurrent.atomic.AtomicBoolean

class MaxRewardedAdWrapper(adUnitId: String): BaseRewardedAd(adUnitId), MaxRewardedAdListener, MaxAdRevenueListener {
    var listener: AdCallbacks? = null
    var rewardedAd: MaxRewardedAd? = null
    val isLoading = AtomicBoolean(false)
    val isLoaded = AtomicBoolean(false)
    var placement = "default"
    var adListener: AdEventCallback? = null

    var revenueListener: AdRevenueSink? = null

    var rewardListener: FullScreenContentListener? = null
    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        adListener?.let {
            it.onAdFailedToShow(this, error.message ?: "")
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        adListener?.let {
            it.onAdShowed(this)
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        adListener?.let {
            it.onAdDismissed(this)
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        isLoaded.set(false)
        isLoading.set(false)
        rewardedAd = null
        listener?.let {
            it.onError(error.message ?: "")
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        isLoaded.set(true)
        isLoading.set(false)
        // rewardedAd is replaced only when the SDK passes a MaxRewardedAd instance. Otherwise it
        // keeps its earlier value, although isLoaded still becomes true.
        if (ad is MaxRewardedAd) {
            rewardedAd = ad
        }
        listener?.let {
            it.onLoaded(this)
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        revenueListener?.let {
            it.onPaidEvent(this, AdRevenueReporter.buildRevenueData(
                ad,
                placement,
                ad.revenue,
                ad.revenuePrecision,
                ad.networkName
            ))
        }
    }

    /**
     * This hook and the one below are not overrides and have empty bodies.
     */
    fun onRewardedVideoCompleted(ad: MaxAd) {
    }

    fun onRewardedVideoStarted(ad: MaxAd) {

    }

    /**
     * A granted reward is passed to rewardListener as onDailyLimitReached. The reward's amount and
     * label are not forwarded.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        rewardListener?.let {
            it.onDailyLimitReached(this)
        }
    }
}
