/*
 * Receives interstitial load results and routes them by the integer type given at construction.
 * Type 0 updates an InterstitialAdHolder's loaded and loading flags and its stored ad. Types 1 and
 * 2 notify an InterstitialEventWrapper or RewardedInterstitialEventWrapper listener, and on
 * success they also install the wrapper's full-screen callback and store the ad in its holder. Any
 * type other than 0 and 1 is handled as 2, and an owner that does not match its type fails the
 * cast at the first callback.
 */
package ads.admob.callback

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ads.wrapper.InterstitialEventWrapper
import ads.wrapper.RewardedInterstitialEventWrapper

/**
 * `type` quyết định kiểu của `owner`:
 *  - 0 → InterstitialAdHolder
 *  - 1 → InterstitialEventWrapper
 *  - 2 → RewardedInterstitialEventWrapper
 */
internal class InterstitialLoadCallback2(
    private val owner: Any,
    private val type: Int,
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(e1: LoadAdError) {
        when (type) {
            // On failure, type 0 drops any previously stored ad, so no older ad stays attached
            // after a failed load, and it reports only the error message.
            0 -> {
                (owner as InterstitialAdHolder).apply {
                    isLoaded.set(false)
                    isLoading.set(false)
                    interstitialAd = null
                    listener?.onError(e1.message)
                }
            }
            // Wrappers get the numeric code plus the full toString of the error, not just its
            // message as on the holder path.
            1 -> {
                super.onAdFailedToLoad(e1)
                (owner as InterstitialEventWrapper).apply { listener.onAdFailedToLoad(e1.code, e1.toString()) }
            }
            else -> {
                super.onAdFailedToLoad(e1)
                (owner as RewardedInterstitialEventWrapper).apply { listener.onAdFailedToLoad(e1.code, e1.toString()) }
            }
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        when (type) {
            // Type 0 stores the ad before notifying, so the listener sees the holder already
            // loaded and holding the ad.
            0 -> {
                (owner as InterstitialAdHolder).apply {
                    this.isLoaded.set(true)
                    this.isLoading.set(false)
                    this.interstitialAd = ad
                    listener?.onLoaded(this)
                }
            }
            1 -> {
                val wrapper = owner as InterstitialEventWrapper
                with(wrapper) {
                    listener.onAdLoaded()
                    // The full-screen callback is set and the ad stored only after
                    // listener.onAdLoaded returns, so that listener runs before the holder has the
                    // ad; onLoaded is told last and may be null.
                    ad.fullScreenContentCallback = fullScreenListener
                    holder.interstitialAd = ad
                    onLoaded?.onAdLoaded()
                }
            }
            else -> {
                val wrapper = owner as RewardedInterstitialEventWrapper
                with(wrapper) {
                    listener.onAdLoaded()
                    ad.fullScreenContentCallback = fullScreenListener
                    holder.interstitialAd = ad
                    onLoaded?.onAdLoaded()
                }
            }
        }
    }
}
