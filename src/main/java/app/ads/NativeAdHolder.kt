/*
 * Holds the state of one native ad slot: the loaded ad, its loader, a count of load attempts and a
 * loading flag passed in from outside.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import java.util.concurrent.atomic.AtomicBoolean

class NativeAdHolder(val isLoading: AtomicBoolean) {
    var ad: MaxAd? = null
    var nativeAdLoader: MaxNativeAdLoader? = null
    var loadAttempts: Int = 0
}
