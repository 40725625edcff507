package ads.admob.callback

import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.atomic.AtomicBoolean

/** One AdMob native placement's ad, its loading flag and its failed-load count (the retry back-off). */
class NativeAdHolder {
    /**
     * Atomic, so only one caller can move it from false to true with compareAndSet.
     */
    val isLoading = AtomicBoolean(false)
    var nativeAd: NativeAd? = null
    var retryCount = 0
}
