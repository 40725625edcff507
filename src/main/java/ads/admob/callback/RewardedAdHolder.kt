/*
 * Mutable state for one rewarded ad unit, filled in by RewardedAdLoadAdapter and read by
 * FullScreenCallbackAdapter.
 */
package ads.admob.callback

import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.concurrent.atomic.AtomicBoolean
import ads.revenue.AdRevenueSink
import ads.base.AdCallbacks
import ads.base.BaseRewardedAd
import ads.base.FullScreenContentListener
import ads.event.AdEventCallback

class RewardedAdHolder(adUnitId: String) : BaseRewardedAd(adUnitId) {
    /**
     * Set on a successful load, and reset to null on load failure, dismissal and failed show.
     */
    var rewardedAd: RewardedAd? = null
    var listener: AdCallbacks? = null
    var callback: AdEventCallback? = null
    var scope: AdRevenueSink? = null
    var contentCallback: FullScreenContentListener? = null
    val isLoading = AtomicBoolean(false)
    val isLoaded = AtomicBoolean(false)
}
