/*
 * A Runnable that the load-failure callbacks post with a delay to reload one AdMob format on the
 * manager's current activity. The codes map as 0 app-open, 1 banner, 2 interstitial and 3
 * rewarded, and any other value, such as the 4 posted by RewardedLoadCallback, means rewarded
 * interstitial.
 */
package ads.admob.callback

import best.getitdone.ads.impl.admob.AdmobManager
import com.video.downloader.activity.MainActivity

// Reloads one ad format of the manager; action selects which one.
class AdmobRetryRunnable(
    private val manager: AdmobManager,
    private val action: Int
) : Runnable {
    override fun run() {
        // If currentActivity is null when the runnable fires, every case does nothing and no
        // further retry is scheduled from here.
        when (action) {
            0 -> {
                if (!manager.adsDisabled.get()) {
                    // App-open loading receives the application context rather than the activity
                    // itself.
                    manager.currentActivity?.let { manager.loadAppOpenAd(it.applicationContext) }
                }
            }
            1 -> {
                if (!manager.adsDisabled.get()) {
                    val activity = manager.currentActivity
                    if (activity is MainActivity) {
                        // A banner reload happens only while the current activity is a
                        // MainActivity, and it passes that activity's container with true as the
                        // third argument.
                        manager.showBanner(activity, (manager.currentActivity as MainActivity).container, true)
                    }
                }
            }
            2 -> {
                if (!manager.adsDisabled.get()) {
                    manager.currentActivity?.let { manager.loadInterstitial(it) }
                }
            }
            3 -> {
                // Cases 3 and else do not check adsDisabled, which cases 0 to 2 do.
                manager.currentActivity?.let { manager.loadRewardedAd(it) }
            }
            else -> {
                manager.currentActivity?.let { manager.loadRewardedInterstitialAd(it) }
            }
        }
    }
}
