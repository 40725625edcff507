/*
 * Reacts to a rewarded or rewarded interstitial ad closing or failing to show. It clears the
 * matching ad slot in AdmobManager and asks the manager to load a fresh one with the stored
 * activity. Type 0 works on the rewarded slot and any other type on the rewarded interstitial
 * slot. The rewarded flag is a shared reference; onClose runs on dismissal only when that flag is
 * true, and never on a show failure.
 */
package ads.admob.callback

import android.app.Activity
import best.getitdone.ads.impl.admob.AdmobManager
import com.google.android.gms.internal.ads.xn
import com.video.downloader.activity.MainActivity
import ads.base.BaseRewardedAd
import ads.event.AdEventCallback
import kotlin.jvm.internal.Ref

/**
 * Cùng logic xử lý khi rewarded/rewardedInterstitial ad đóng hoặc lỗi.
 */
internal class RewardedCloseListener(
    private val rewarded: Ref.BooleanRef,
    private val onClose: (() -> Unit)?,
    private val manager: AdmobManager,
    activity: MainActivity,
    private val type: Int,
) : AdEventCallback() {

    private val activity: Activity = activity

    override fun onAdDismissed(ad: Any?) {
        // Both branches make the same cast, so the ad must be a BaseRewardedAd whatever the type.
        when (type) {
            0 -> onRewardedClosed(ad as BaseRewardedAd)
            else -> onRewardedClosed(ad as BaseRewardedAd)
        }
    }

    override fun onAdFailedToShow(ad: Any?, error: String) {
        when (type) {
            0 -> onRewardedFailed(ad as BaseRewardedAd, error)
            else -> onRewardedFailed(ad as BaseRewardedAd, error)
        }
    }

    private fun onRewardedClosed(ad: BaseRewardedAd) {
        when (type) {
            0 -> {
                // An exception from onClose is caught and logged, so the slot is still cleared and
                // a reload still requested afterwards.
                try {
                    if (rewarded.element) onClose?.invoke()
                } catch (e: Throwable) {
                    xn.t("AdmobMediation close rw err ${e.message}")
                }
                manager.rewardedAd = null
                manager.loadRewardedAd(activity)
            }
            else -> {
                try {
                    if (rewarded.element) onClose?.invoke()
                } catch (e: Throwable) {
                    xn.t("AdmobMediation RewardedIntersAd close rw inters err ${e.message}")
                }
                manager.rewardedInterAd = null
                manager.loadRewardedInterstitialAd(activity)
            }
        }
    }

    private fun onRewardedFailed(ad: BaseRewardedAd, error: String) {
        // A failed show skips onClose and only clears and reloads the same slot a dismissal would.
        when (type) {
            0 -> {
                manager.rewardedAd = null
                manager.loadRewardedAd(activity)
            }
            else -> {
                manager.rewardedInterAd = null
                manager.loadRewardedInterstitialAd(activity)
            }
        }
    }
}
