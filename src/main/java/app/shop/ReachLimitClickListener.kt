/*
 * Handles the three buttons of the daily-limit dialog by action number: 0 closes it, 1 closes it
 * and opens the shop with the pending media, and any other value tries to earn a free download.
 * That path prefers a rewarded ad, then a rewarded interstitial, each given a
 * ReachLimitUpgradeAction that starts the download. With neither ready, it logs an analytics event
 * and starts the download at once.
 */
package app.shop

import android.os.Bundle
import android.view.View
import app.analytics.getAnalytics
import best.getitdone.ads.AdsManager
import com.video.downloader.activity.MainActivity

class ReachLimitClickListener(
    @JvmField val fragment: ReachLimitDialogFragment,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                fragment.dismiss()
            }

            1 -> {
                fragment.dismiss()
                if (fragment.activity != null && fragment.activity is MainActivity) {
                    (fragment.requireActivity() as MainActivity).openShop(fragment.pendingAd)
                }
            }

            else -> {
                // If the host is not MainActivity, this branch does nothing and the dialog stays
                // open.
                if (fragment.activity != null && fragment.activity is MainActivity) {
                    val activity = fragment.requireActivity() as MainActivity
                    if (AdsManager.manager.isRewardedReady()) {
                        fragment.dismiss()
                        val upgradeAction = ReachLimitUpgradeAction(activity, fragment, 0)
                        // The ad may be gone by now; then the download starts right away
                        if (AdsManager.manager.isRewardedReady()) {
                            AdsManager.manager.showRewardedAd(activity, upgradeAction)
                        } else {
                            upgradeAction.invoke()
                        }
                    } else if (AdsManager.manager.isRewardedInterstitialReady()) {
                        fragment.dismiss()
                        // Variant 1 marks the interstitial path; the action starts the same
                        // download either way.
                        val upgradeAction = ReachLimitUpgradeAction(activity, fragment, 1)
                        if (AdsManager.manager.isRewardedInterstitialReady()) {
                            AdsManager.manager.prepareRewardedInter(activity, upgradeAction)
                        } else {
                            upgradeAction.invoke()
                        }
                    } else {
                        fragment.dismiss()
                        val bundle = Bundle()
                        bundle.putString("placement", "reach_daily_limit")
                        // Analytics failures are swallowed so that the download below still
                        // starts.
                        try {
                            getAnalytics().logEvent("no_rewarded_available", bundle)
                        } catch (e: Throwable) {
                        }
                        activity.startDownload(fragment.pendingAd!!, false)
                    }
                }
            }
        }
    }
}
