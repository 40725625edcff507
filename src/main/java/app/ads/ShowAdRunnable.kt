/*
 * Runs a deferred ad action, chosen by an action code, on the manager's current activity. Codes 0
 * to 2 first check isDisabled and do nothing when it is set. Every code does nothing when there is
 * no current activity.
 */
package app.ads

import com.video.downloader.activity.MainActivity

class ShowAdRunnable(val manager: MaxAdManager, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            // Code 0 loads an app-open ad using the application context instead of the activity.
            0 -> if (!manager.isDisabled.get()) {
                val context = manager.currentActivity
                if (context != null) {
                    manager.loadAppOpenAd(context.applicationContext)
                }
            }

            1 -> if (!manager.isDisabled.get()) {
                val context = manager.currentActivity
                // Code 1 shows the banner only when the current activity is a MainActivity,
                // placing it in that activity's container.
                if (context != null && context is MainActivity) {
                    manager.showBanner(
                        context,
                        (manager.currentActivity as MainActivity).container, true
                    )
                }
            }

            2 -> if (!manager.isDisabled.get()) {
                val context = manager.currentActivity
                if (context != null) {
                    manager.loadInterstitial(context)
                }
            }

            else -> {
                val context = manager.currentActivity
                if (context != null) {
                    manager.loadRewardedAd(context)
                }
            }
        }
    }
}
