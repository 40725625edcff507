/*
 * Adapts a MAX interstitial created for the given activity to BaseInterstitialAd. Its callbacks
 * are split across three listeners: load results go to listener, show, failure and dismiss events
 * go to adListener, and revenue goes to revenueListener together with the current placement. Each
 * relay is skipped when its listener is null. Either load outcome clears isLoading, and only a
 * successful load sets isLoaded.
 */
package app.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ads.event.AdEventCallback
import ads.base.AdCallbacks
import ads.base.BaseInterstitialAd
import ads.revenue.AdRevenueSink
import java.util.concurrent.atomic.AtomicBoolean

class MaxInterstitialAd2(adUnitId: String, activity: Activity) : BaseInterstitialAd(adUnitId),
    MaxAdRevenueListener, MaxAdListener {

    var listener: AdCallbacks? = null
    val interstitialAd: MaxInterstitialAd = MaxInterstitialAd(adUnitId, activity)
    val isLoading = AtomicBoolean(false)
    val isLoaded = AtomicBoolean(false)
    var adListener: AdEventCallback? = null
    var revenueListener: AdRevenueSink? = null
    /**
     * The placement is read when revenue arrives, so changing it affects only later revenue
     * events.
     */
    var placement = "default"


    override fun onAdClicked(ad: MaxAd) {
    }

    /**
     * When the SDK gives no error message, an empty string is sent to adListener.
     */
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
        isLoading.set(false)
        isLoaded.set(false)
        listener?.let {
            it.onError(error.message ?: "")
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        isLoading.set(false)
        isLoaded.set(true)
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
}
