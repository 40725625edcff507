/*
 * Applies a rewarded-interstitial load result straight to one holder, with no kind switch.
 */
package ads.admob.callback

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialLoadAdapter(
    val holder: RewardedInterstitialAdHolder,
) : RewardedInterstitialAdLoadCallback() {

    /**
     * Both flags change before the ad is stored and listener.onLoaded runs, so the listener sees
     * isLoaded true and isLoading false.
     */
    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        holder.isLoaded.set(true)
        holder.isLoading.set(false)
        holder.rewardedInterstitialAd = rewardedInterstitialAd
        holder.listener?.onLoaded(holder)
    }

    /**
     * Failure also clears the ad, then passes only the error message to onError.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        holder.isLoaded.set(false)
        holder.isLoading.set(false)
        holder.rewardedInterstitialAd = null
        holder.listener?.onError(loadAdError.message)
    }
}
