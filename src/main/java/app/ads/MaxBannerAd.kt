/*
 * Wraps a MAX banner view as a BannerAd. Construction sizes the view from a format string. The
 * wrapper relays the SDK's load, display, hide and revenue callbacks to the AdEventListener that
 * loadAd stores. The isLoading and isLoaded flags track one request: loadAd sets isLoading, and
 * each load callback clears it and records whether it succeeded. Every relay checks listener for
 * null, so nothing is reported before loadAd runs. The hide and revenue handlers cast that
 * listener to BannerAdListener and branch on its type, so the listener passed in must be a
 * BannerAdListener.
 */
package app.ads

import android.content.Context
import android.widget.FrameLayout
import ads.BannerAd
import best.getitdone.ads.impl.admob.AdmobManager
import ads.admob.callback.BannerAdListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import config.AdsConfig
import ads.admob.callback.AdEventListener
import app.ads.model.AdRevenueData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MAX banner ad widget.
 */
class MaxBannerAd(context: Context, adUnitId: String, size: String) : BannerAd(),
    MaxAdRevenueListener, MaxAdViewAdListener {

    val placement = "default"
    val isLoading = AtomicBoolean(false)
    val isLoaded = AtomicBoolean(false)
    var listener: AdEventListener? = null
    val adView: MaxAdView

    /**
     * Banner and cross_promo use the BANNER format, and leader and mrec use their own formats.
     * Each size is converted from dp to pixels. Any other string gives an adaptive banner.
     */
    init {
        adView = MaxAdView(adUnitId, context)

        val width2: Int
        val height2: Int
        if (size == "banner") {
            val size2 = MaxAdFormat.BANNER
            width2 = AppLovinSdkUtils.dpToPx(context, size2.getSize().getWidth())
            height2 = AppLovinSdkUtils.dpToPx(context, size2.getSize().getHeight())
        } else if (size == "leader") {
            val size3 = MaxAdFormat.LEADER
            width2 = AppLovinSdkUtils.dpToPx(context, size3.getSize().getWidth())
            height2 = AppLovinSdkUtils.dpToPx(context, size3.getSize().getHeight())
        } else if (size == "mrec") {
            val size4 = MaxAdFormat.MREC
            width2 = AppLovinSdkUtils.dpToPx(context, size4.getSize().getWidth())
            height2 = AppLovinSdkUtils.dpToPx(context, size4.getSize().getHeight())
        } else if (size == "cross_promo") {
            val size5 = MaxAdFormat.BANNER
            width2 = AppLovinSdkUtils.dpToPx(context, size5.getSize().getWidth())
            height2 = AppLovinSdkUtils.dpToPx(context, size5.getSize().getHeight())
        } else {
            val size6 = MaxAdFormat.BANNER
            // -1 equals the layout MATCH_PARENT constant, so the adaptive banner fills its
            // parent's width while its height comes from the adaptive BANNER size converted to
            // pixels.
            width2 = -1
            height2 = AppLovinSdkUtils.dpToPx(context, size6.getAdaptiveSize(-1, context).getHeight())
            adView.setExtraParameter("adaptive_banner", "true")
        }
        // The size is set before any load, and the two registrations that follow route every SDK
        // callback back to this object.
        adView.setLayoutParams(FrameLayout.LayoutParams(width2, height2))
        adView.setListener(this)
        adView.setRevenueListener(this)
    }

    /**
     * The adUnitId argument is not used, because the view already holds its unit from
     * construction. The listener is stored before loading so the callbacks can reach it.
     */
    fun loadAd(adUnitId: String, listener: AdEventListener) {
        this.listener = listener
        isLoading.set(true)
        adView.loadAd()
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
        listener?.let {
            it.onAdImpression(this)
        }
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    /**
     * On hide, the owning manager's loading or banner state is posted as false. Type 0 needs an
     * AdmobManager target, and any other type needs a MaxAdManager target.
     */
    override fun onAdHidden(ad: MaxAd) {
        listener?.let {
            val callback = it as BannerAdListener
            when (callback.type) {
                0 -> (callback.target as AdmobManager).loadingStateLiveData.postValue(false)
                else -> (callback.target as MaxAdManager).bannerState.postValue(false)
            }
        }
    }

    /**
     * When the SDK gives no error message, an empty string is passed on.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        isLoading.set(false)
        isLoaded.set(false)
        listener?.let {
            it.onAdLoadFailed(this, error.message ?: "")
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        isLoading.set(false)
        isLoaded.set(true)
        listener?.let {
            it.onAdLoaded(this)
        }
    }

    /**
     * Revenue is logged only when a listener is set and its type is 0; for any other type the
     * built data is dropped.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        listener?.let {
            val paymentLogData: AdRevenueData = AdRevenueReporter.buildRevenueData(
                ad,
                this.placement,
                ad.getRevenue(),
                ad.getRevenuePrecision(),
                ad.getNetworkName()
            )
            when ((it as BannerAdListener).type) {
                0 -> AdsConfig.logAdRevenue(paymentLogData)
            }
        }
    }
}
