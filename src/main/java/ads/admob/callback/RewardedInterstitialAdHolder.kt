/*
 * Mutable state for one rewarded interstitial ad unit, filled in by
 * RewardedInterstitialLoadAdapter and read by FullScreenCallbackAdapter.
 */
package ads.admob.callback

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import java.util.concurrent.atomic.AtomicBoolean
import ads.revenue.AdRevenueSink
import ads.base.AdCallbacks
import ads.base.BaseRewardedAd
import ads.base.FullScreenContentListener
import ads.event.AdEventCallback

class RewardedInterstitialAdHolder(adUnitId: String) : BaseRewardedAd(adUnitId) {
    /**
     * Set on load, and nulled on load failure, dismissal and failed show, each time before any
     * listener or callback runs.
     */
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var listener: AdCallbacks? = null
    var callback: AdEventCallback? = null
    var scope: AdRevenueSink? = null
    var contentCallback: FullScreenContentListener? = null
    val isLoading = AtomicBoolean(false)
    val isLoaded = AtomicBoolean(false)
}
