/*
 * Routes Google Mobile Ads banner AdListener callbacks to one of three owners, chosen by the
 * integer type given at construction. Type 0 casts the owner to BannerAdHolder, updates its loaded
 * and loading flags, then notifies its optional listener. Types 1 and 2 cast it to
 * BannerEventWrapper or RewardedBannerEventWrapper and forward each event to that wrapper's
 * listener. The cast happens on every callback, so an owner that does not match its type throws
 * ClassCastException at the first event. Any value other than 0 or 1 is handled as 2, except in
 * onAdOpened and onAdClosed, which forward only for exactly 1 or 2.
 */
package ads.admob.callback

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.wrapper.BannerEventWrapper
import ads.wrapper.RewardedBannerEventWrapper

/**
 * `type` quyết định hành vi + type của `owner`:
 *  - 0 → BannerAdHolder
 *  - 1 → BannerEventWrapper
 *  - 2 → RewardedBannerEventWrapper
 */
internal class AdListenerAdapter(
    private val owner: Any,
    private val type: Int,
) : AdListener() {

    /**
     * Type 0 clears both flags, so the holder reads as neither loaded nor loading, and only the
     * error message reaches its listener; the wrapper types skip nothing and also run the base
     * implementation.
     */
    override fun onAdFailedToLoad(e: LoadAdError) {
        when (type) {
            0 -> {
                (owner as BannerAdHolder).apply {
                    loaded.set(false)
                    loading.set(false)
                    listener?.onAdLoadFailed(this, e.message)
                }
            }
            1 -> {
                super.onAdFailedToLoad(e)
                (owner as BannerEventWrapper).apply {
                    val cont = holder.container
                    val view = holder.adView
                    // The failed view is removed from its container only when both are non-null,
                    // but the listener is told in either case, with the error code and message.
                    if (cont != null && view != null) cont.removeView(view)
                    listener.onAdFailedToLoad(e.code, e.message)
                }
            }
            else -> {
                super.onAdFailedToLoad(e)
                (owner as RewardedBannerEventWrapper).apply {
                    val cont = holder.container
                    val view = holder.adView
                    if (cont != null && view != null) cont.removeView(view)
                    listener.onAdFailedToLoad(e.code, e.message)
                }
            }
        }
    }

    override fun onAdImpression() {
        when (type) {
            // Type 0 passes the holder itself to its listener, while types 1 and 2 call a
            // no-argument listener method after the base implementation.
            0 -> (owner as BannerAdHolder).run { listener?.onAdImpression(this) }
            1 -> {
                super.onAdImpression()
                (owner as BannerEventWrapper).listener.onAdImpression()
            }
            else -> {
                super.onAdImpression()
                (owner as RewardedBannerEventWrapper).listener.onAdImpression()
            }
        }
    }

    override fun onAdClicked() {
        when (type) {
            // Clicks are not reported for type 0; every other type forwards them to its wrapper
            // listener.
            0 -> { /* no-op */ }
            1 -> (owner as BannerEventWrapper).listener.onAdClicked()
            else -> (owner as RewardedBannerEventWrapper).listener.onAdClicked()
        }
    }

    override fun onAdOpened() {
        when (type) {
            1 -> {
                super.onAdOpened()
                (owner as BannerEventWrapper).listener.onAdOpened()
            }
            2 -> {
                super.onAdOpened()
                (owner as RewardedBannerEventWrapper).listener.onAdOpened()
            }
            else -> super.onAdOpened()
        }
    }

    override fun onAdClosed() {
        when (type) {
            1 -> {
                super.onAdClosed()
                (owner as BannerEventWrapper).listener.onAdClosed()
            }
            2 -> {
                super.onAdClosed()
                (owner as RewardedBannerEventWrapper).listener.onAdClosed()
            }
            else -> super.onAdClosed()
        }
    }

    override fun onAdLoaded() {
        when (type) {
            // Type 0 marks the holder loaded and no longer loading before handing it to its
            // listener; types 1 and 2 skip the base implementation here.
            0 -> {
                (owner as BannerAdHolder).apply {
                    loaded.set(true)
                    loading.set(false)
                    adView?.responseInfo
                    listener?.onAdLoaded(this)
                }
            }
            1 -> (owner as BannerEventWrapper).listener.onAdLoaded()
            else -> (owner as RewardedBannerEventWrapper).listener.onAdLoaded()
        }
    }
}
