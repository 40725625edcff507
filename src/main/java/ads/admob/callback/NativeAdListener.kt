/*
 * An AdMob AdListener with two roles picked by constructor. Type 0 follows a native ad load for
 * AdmobManager; on failure it resets a NativeAdHolder, removes the placement's entry from the
 * manager's native-ad state LiveData and schedules a delayed retry. Type 1 passes the load outcome
 * for an AdView to the tf0 target, together with the placement and the String kept in manager.
 */
package ads.admob.callback

import best.getitdone.ads.impl.admob.AdmobManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.internal.ads.tf0
import com.google.android.gms.internal.ads.xn
import kotlin.jvm.internal.Ref.ObjectRef as h0_2
import kotlin.math.min

class NativeAdListener : AdListener {
    private val type: Int
    /**
     * These fields are typed Any? because what they hold depends on type, and each branch casts
     * them back to the class its constructor stored.
     */
    private val target: Any?
    private val placement: String
    private val holder: Any?
    private val manager: Any?

    constructor(
        callback: h0_2<*>,
        manager: AdmobManager,
        placement: String,
        target: Any?
    ) : super() {
        // For type 0, holder is the h0_2 callback whose element must hold a NativeAdHolder.
        this.type = 0
        this.holder = callback
        this.manager = manager
        this.placement = placement
        this.target = target
    }

    constructor(
        target: tf0,
        placement: String,
        holder: AdView,
        manager: String
    ) : super() {
        // In this role manager holds a String and holder holds the AdView, unlike type 0.
        this.type = 1
        this.target = target
        this.placement = placement
        this.holder = holder
        this.manager = manager
    }

    override fun onAdLoaded() {
        when (type) {
            // On success type 0 does nothing beyond the xn.t call, and the holder's isLoading flag
            // is reset only in the failure path here.
            0 -> xn.t("AdmobNativeAd onAdLoaded")
            else -> {
                val tf = target as tf0
                val adView = holder as AdView
                val managerStr = manager as String
                tf.C1(adView, placement, managerStr)
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (type) {
            0 -> {
                xn.t("AdmobNativeAd onAdFailedToLoad err $error")
                // A ClassCastException is thrown if h0_2.element is not a NativeAdHolder.
                val nativeHolder = (holder as h0_2<*>).element as NativeAdHolder
                nativeHolder.isLoading.set(false)
                nativeHolder.nativeAd = null
                val admob = manager as AdmobManager
                // The !! and the unchecked cast expect the LiveData to already hold a HashMap, so
                // a null value throws.
                val map = admob.nativeAdsStateLiveData.value!! as HashMap<String?, Any?>
                map.remove(placement)
                // Setting the same map instance again notifies observers of the in-place removal,
                // and LiveData.setValue must run on the main thread.
                admob.nativeAdsStateLiveData.setValue(admob.nativeAdsStateLiveData.value)
                // The retry count is kept on the NativeAdHolder rather than on the manager, giving
                // delays of 5000, 10000, then 15000 ms.
                val retry = ++nativeHolder.retryCount
                admob.mainHandler?.postDelayed(
                    androidx.emoji2.text.m_2(admob, placement, target, 8),
                    5000L * min(retry, 3)
                )
            }
            else -> {
                (target as tf0).H1(tf0.G1(error), manager as String)
            }
        }
    }
}
