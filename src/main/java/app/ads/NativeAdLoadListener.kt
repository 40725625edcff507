package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.internal.ads.xn
import kotlin.jvm.internal.Ref
import kotlin.math.min
import ads.AdSlot

/**
 * Receives the result of one native ad load for a single ad unit and publishes it through
 * nativeAdsState. On success, the loader and ad recorded in nativeAdLoaders are replaced by this
 * listener's loader and ad. On failure, the slot is removed and a new load is scheduled. The
 * NativeAdHolder in resultRef carries the ad, the loading flag and the attempt count across
 * retries, so delays grow for the same holder.
 */
class NativeAdLoadListener(
    private val adUnitId: String,
    private val adsManager: MaxAdManager,
    private val resultRef: Ref.ObjectRef<NativeAdHolder>,
    private val nativeLoader: MaxNativeAdLoader,
    private val extra: Any?,
) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(
        view: MaxNativeAdView?,
        ad: MaxAd,
    ) {
        xn.t(
            "MaxAdsManager loadNative onNativeAdLoaded $adUnitId , $ad ," +
                " $view , ${ad::class.java} , ${ad.nativeAd}",
        )
        // The previously recorded ad is destroyed through its own loader before it is replaced,
        // but only when the holder already has an ad.
        if (adsManager.nativeAdLoaders[adUnitId]?.nativeAdLoader != null && resultRef.element.ad != null) {
            adsManager.nativeAdLoaders[adUnitId]?.nativeAdLoader?.destroy(
                adsManager.nativeAdLoaders[adUnitId]?.ad,
            )
        }
        if (adsManager.isDisabled.get()) {
            // When ads are disabled, the fresh ad is not stored or published.
            adsManager.destroyNativeAd(adUnitId)
        } else {
            resultRef.element.let {
                it.ad = ad
                it.isLoading.set(false)
            }
            // The slot uses the rendered view from the callback, and otherwise the raw native ad.
            if (view != null) {
                adsManager.nativeAdsState.value!![adUnitId] = AdSlot(view)
            } else {
                adsManager.nativeAdsState.value!![adUnitId] = AdSlot(ad.nativeAd)
            }
            // The map is changed in place above. Writing it back to value is what publishes the
            // change, because the mutation alone does not touch value.
            adsManager.nativeAdsState.value =
                adsManager.nativeAdsState.value

            // The safe calls mean nothing is recorded if the unit has no entry in nativeAdLoaders.
            adsManager.nativeAdLoaders[adUnitId]?.nativeAdLoader = nativeLoader
            adsManager.nativeAdLoaders[adUnitId]?.ad = ad
        }
    }

    override fun onNativeAdLoadFailed(
        adUnitId: String,
        err: MaxError,
    ) {
        // This method uses this.adUnitId, the unit the listener was built for, rather than the
        // callback's own parameter.
        xn.t("MaxAdsManager loadNative onNativeAdLoadFailed ${this.adUnitId} err $err")
        resultRef.element.let {
            it.isLoading.set(false)
            it.ad = null
        }
        adsManager.nativeAdsState.value!!.remove(this.adUnitId)
        adsManager.nativeAdsState.value =
            adsManager.nativeAdsState.value

        // Schedule retry
        val retryAttempt = ++resultRef.element.loadAttempts
        adsManager.mainHandler?.let { handler ->
            handler.postDelayed(
                Runnable { adsManager.currentActivity?.let { adsManager.loadNativeAd(it, extra, this.adUnitId) } },
                min(retryAttempt, 3) * 5000L,
            )
        }
    }
}
