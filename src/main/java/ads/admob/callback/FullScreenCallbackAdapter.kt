/*
 * Routes the AdMob full-screen lifecycle events of one shown ad to whichever object created this
 * adapter. A holder's optional AdEventCallback receives the holder itself, while an event
 * wrapper's listener receives plain open, close, failure, impression and click calls. The integer
 * kind chosen at construction picks the branch in every override and fixes the cast of target, so
 * a kind that does not match the target's real class throws ClassCastException on the first event.
 * Rewarded and rewarded-interstitial holders drop their loaded ad on dismissal or failure to show.
 */
package ads.admob.callback

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ads.wrapper.InterstitialEventWrapper
import ads.wrapper.RewardedAdEventWrapper
import ads.wrapper.RewardedEventWrapper
import ads.wrapper.RewardedInterstitialEventWrapper

/**
 * [FullScreenContentCallback] shared by all ad types; [kind] tells which
 * holder or wrapper [target] is.
 */
class FullScreenCallbackAdapter(
    val target: Any,
    val kind: Int,
) : FullScreenContentCallback() {

    /**
     * Holder branches skip super and call the holder's callback only when one is set; wrapper
     * branches call super first, then the listener. Any kind outside 0 to 5, including
     * KIND_REWARDED_GOOGLE, lands in else and is cast to RewardedEventWrapper.
     */
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            KIND_INTERSTITIAL -> {
                val h = target as InterstitialAdHolder
                h.callback?.onAdShowed(h)
            }

            KIND_REWARDED -> {
                val h = target as RewardedAdHolder
                h.callback?.onAdShowed(h)
            }

            KIND_RI -> {
                val h = target as RewardedInterstitialAdHolder
                h.callback?.onAdShowed(h)
            }

            KIND_INTERSTITIAL_WRAPPER -> {
                super.onAdShowedFullScreenContent()
                val w = target as InterstitialEventWrapper
                w.listener.onAdOpened()
            }

            KIND_REWARDED_WRAPPER -> {
                super.onAdShowedFullScreenContent()
                (target as RewardedAdEventWrapper).listener.onAdOpened()
            }

            KIND_RI_WRAPPER -> {
                super.onAdShowedFullScreenContent()
                (target as RewardedInterstitialEventWrapper).listener.onAdOpened()
            }

            else -> {
                super.onAdShowedFullScreenContent()
                (target as RewardedEventWrapper).listener.onAdOpened()
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            KIND_INTERSTITIAL -> {
                val h = target as InterstitialAdHolder
                h.callback?.onAdDismissed(h)
            }

            KIND_REWARDED -> {
                val h = target as RewardedAdHolder
                // The ad reference is cleared before the callback runs, so the callback sees a
                // holder with no ad; the interstitial branch above leaves its interstitialAd as it
                // is.
                h.rewardedAd = null
                h.callback?.onAdDismissed(h)
            }

            KIND_RI -> {
                val h = target as RewardedInterstitialAdHolder
                h.rewardedInterstitialAd = null
                h.callback?.onAdDismissed(h)
            }

            KIND_INTERSTITIAL_WRAPPER -> {
                super.onAdDismissedFullScreenContent()
                (target as InterstitialEventWrapper).listener.onAdClosed()
            }

            KIND_REWARDED_WRAPPER -> {
                super.onAdDismissedFullScreenContent()
                (target as RewardedAdEventWrapper).listener.onAdClosed()
            }

            KIND_RI_WRAPPER -> {
                super.onAdDismissedFullScreenContent()
                (target as RewardedInterstitialEventWrapper).listener.onAdClosed()
            }

            else -> {
                super.onAdDismissedFullScreenContent()
                (target as RewardedEventWrapper).listener.onAdClosed()
            }
        }
    }

    /**
     * Holders get only adError.message, while wrappers get adError.code and adError.toString() as
     * two separate arguments.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            KIND_INTERSTITIAL -> {
                val h = target as InterstitialAdHolder
                h.callback?.onAdFailedToShow(h, adError.message)
            }

            KIND_REWARDED -> {
                val h = target as RewardedAdHolder
                // As on dismissal, the failed ad is dropped first, so the holder has no ad when
                // the callback runs.
                h.rewardedAd = null
                h.callback?.onAdFailedToShow(h, adError.message)
            }

            KIND_RI -> {
                val h = target as RewardedInterstitialAdHolder
                h.rewardedInterstitialAd = null
                h.callback?.onAdFailedToShow(h, adError.message)
            }

            KIND_INTERSTITIAL_WRAPPER -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as InterstitialEventWrapper).listener
                    .onAdFailedToShow(adError.code, adError.toString())
            }

            KIND_REWARDED_WRAPPER -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as RewardedAdEventWrapper).listener
                    .onAdFailedToShow(adError.code, adError.toString())
            }

            KIND_RI_WRAPPER -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as RewardedInterstitialEventWrapper).listener
                    .onAdFailedToShow(adError.code, adError.toString())
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as RewardedEventWrapper).listener
                    .onAdFailedToShow(adError.code, adError.toString())
            }
        }
    }

    /**
     * Wrapper kinds forward the impression after calling super. The holder branches are
     * expressions whose value is thrown away, so all they do is the cast of target.
     */
    override fun onAdImpression() {
        when (kind) {
            // Holders get no impression event; only their callback is read.
            KIND_INTERSTITIAL -> (target as InterstitialAdHolder).callback

            KIND_REWARDED -> (target as RewardedAdHolder).callback

            KIND_RI -> (target as RewardedInterstitialAdHolder).callback

            KIND_INTERSTITIAL_WRAPPER -> {
                super.onAdImpression()
                val w = target as InterstitialEventWrapper
                w.listener.onAdImpression()
            }

            KIND_REWARDED_WRAPPER -> {
                super.onAdImpression()
                val w = target as RewardedAdEventWrapper
                w.listener.onAdImpression()
            }

            KIND_RI_WRAPPER -> {
                super.onAdImpression()
                val w = target as RewardedInterstitialEventWrapper
                w.listener.onAdImpression()
            }

            else -> {
                super.onAdImpression()
                val w = target as RewardedEventWrapper
                w.listener.onAdImpression()
            }
        }
    }

    /**
     * Here when is a statement with no else, so KIND_INTERSTITIAL_WRAPPER, KIND_REWARDED_WRAPPER
     * and any unknown kind produce no call. RewardedEventWrapper gets clicks only through
     * KIND_REWARDED_GOOGLE, unlike the other overrides, where it is reached by else. No branch
     * calls super.
     */
    override fun onAdClicked() {
        when (kind) {
            // Holders get no click event; only their callback is read.
            KIND_INTERSTITIAL -> (target as InterstitialAdHolder).callback

            KIND_REWARDED -> (target as RewardedAdHolder).callback

            KIND_RI -> (target as RewardedInterstitialAdHolder).callback

            KIND_RI_WRAPPER -> {
                val w = target as RewardedInterstitialEventWrapper
                w.listener.onAdClicked()
            }

            KIND_REWARDED_GOOGLE -> {
                val w = target as RewardedEventWrapper
                w.listener.onAdClicked()
            }
        }
    }

    /**
     * These values are local to this class: RewardedAdLoadAdapter reuses 0 to 2 with other
     * meanings (its KIND_REWARDED is 0, here it is 1), so a kind must come from the companion of
     * the adapter it is passed to.
     */
    companion object {
        const val KIND_INTERSTITIAL = 0
        const val KIND_REWARDED = 1
        const val KIND_RI = 2
        const val KIND_INTERSTITIAL_WRAPPER = 3
        const val KIND_REWARDED_WRAPPER = 4
        const val KIND_RI_WRAPPER = 5
        const val KIND_REWARDED_GOOGLE = 6
    }
}
