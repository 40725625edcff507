/*
 * Applies the SDK's rewarded-ad load result to the object chosen by kind. A RewardedAdHolder has
 * its flags and ad updated and its AdCallbacks listener told. A wrapper's listener is told, and on
 * success the ad gets the wrapper's content callback and goes into the wrapper's holder.
 */
package ads.admob.callback

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ads.wrapper.RewardedAdEventWrapper
import ads.wrapper.RewardedEventWrapper

class RewardedAdLoadAdapter(
    val target: Any,
    val kind: Int,
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        when (kind) {
            KIND_REWARDED -> {
                val h = target as RewardedAdHolder
                // isLoaded is raised before isLoading is cleared, and the ad is stored before
                // onLoaded, so the listener finds a fully updated holder.
                h.isLoaded.set(true)
                h.isLoading.set(false)
                h.rewardedAd = rewardedAd
                h.listener?.onLoaded(h)
            }
            KIND_REWARDED_WRAPPER -> {
                val w = target as RewardedAdEventWrapper
                w.listener.onAdLoaded()
                // The content callback and the ad are in place before onAdLoadedCallback runs;
                // listener.onAdLoaded fires earlier, before either step.
                rewardedAd.fullScreenContentCallback = w.contentCallback
                w.holder.rewardedAd = rewardedAd
                w.onAdLoadedCallback?.onAdLoaded()
            }
            else -> {
                // KIND_REWARDED_GOOGLE and any kind other than 0 or 1 end up here.
                val w = target as RewardedEventWrapper
                w.listener.onAdLoaded()
                rewardedAd.fullScreenContentCallback = w.contentCallback
                w.holder.rewardedAd = rewardedAd
                w.onAdLoadedCallback?.onAdLoaded()
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            KIND_REWARDED -> {
                // On failure, both flags and the ad are cleared before onError gets the message.
                val h = target as RewardedAdHolder
                h.isLoaded.set(false)
                h.isLoading.set(false)
                h.rewardedAd = null
                h.listener?.onError(loadAdError.message)
            }
            KIND_REWARDED_WRAPPER -> {
                super.onAdFailedToLoad(loadAdError)
                (target as RewardedAdEventWrapper).listener
                    .onAdFailedToLoad(loadAdError.code, loadAdError.toString())
            }
            else -> {
                super.onAdFailedToLoad(loadAdError)
                (target as RewardedEventWrapper).listener
                    .onAdFailedToLoad(loadAdError.code, loadAdError.toString())
            }
        }
    }

    companion object {
        const val KIND_REWARDED = 0
        const val KIND_REWARDED_WRAPPER = 1
        const val KIND_REWARDED_GOOGLE = 2
    }
}
