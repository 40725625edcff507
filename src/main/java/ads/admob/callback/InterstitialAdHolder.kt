/*
 * Holds the state of one interstitial ad unit: the SDK ad, listeners, a revenue sink and atomic
 * load flags, with callback read by FullScreenCallbackAdapter.
 */
package ads.admob.callback

import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.atomic.AtomicBoolean
import ads.revenue.AdRevenueSink
import ads.base.AdCallbacks
import ads.base.BaseInterstitialAd
import ads.event.AdEventCallback

class InterstitialAdHolder(adUnitId: String) : BaseInterstitialAd(adUnitId) {
    var interstitialAd: InterstitialAd? = null
    var listener: AdCallbacks? = null
    var callback: AdEventCallback? = null
    var scope: AdRevenueSink? = null
    val isLoading = AtomicBoolean(false)
    val isLoaded = AtomicBoolean(false)
}
