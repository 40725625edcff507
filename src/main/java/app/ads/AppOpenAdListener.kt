/*
 * Reacts to AppLovin MAX app-open ad events by updating shared state on MaxAdManager. A failed
 * load schedules a retry with a growing delay. Display hides the MainActivity container and saves
 * its visibility in visibilityRef, and onAdHidden restores it. Hiding or a failed display clears
 * the ad and starts a new load. The one-shot appOpenOnShown and appOpenOnDismissed callbacks are
 * each invoked once and then set to null.
 */
package app.ads

import android.content.Context
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.android.gms.internal.ads.xn
import com.video.downloader.activity.MainActivity
import kotlin.jvm.internal.Ref
import kotlin.math.min

class AppOpenAdListener(
    private val adsManager: MaxAdManager,
    private val visibilityRef: Ref.ObjectRef<Int?>,
    private val context: Context,
) : MaxAdListener {
    override fun onAdLoadFailed(
        adUnitId: String,
        error: MaxError,
    ) {
        xn.u("MaxMediation AppOpenAd onAdFailedToLoad")
        // The counter lives on the manager, so it grows across all failures of this listener. The
        // delay is min(attempt, 3) × 5000 ms: 5 s, then 10 s, then 15 s for every later attempt.
        val retryAttempt = ++adsManager.appOpenRetryCount
        adsManager.appOpenAd = null

        // If no handler is set, no retry is scheduled.
        adsManager.mainHandler?.let { handler ->
            handler.postDelayed(
                ShowAdRunnable(adsManager, 0),
                min(retryAttempt, 3).toLong() * 5000,
            )
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        // The load time is recorded here. appOpenAd is read from the manager, so the revenue
        // listener attaches only if the manager already holds the ad.
        adsManager.appOpenLoadTime = System.currentTimeMillis()
        adsManager.appOpenAd?.setRevenueListener(DefaultRevenueListener(adsManager))
        xn.u("MaxMediation AppOpenAd loaded")
    }

    override fun onAdDisplayed(ad: MaxAd) {
        adsManager.appOpenAd = null
        adsManager.isShowingAppOpen = true
        val activity = adsManager.currentActivity
        if (activity is MainActivity) {
            // Remember the container's visibility so it can be restored once the ad is hidden
            val container = (activity as MainActivity).container
            // The saved value stays null if the container is null, and in that case onAdHidden
            // skips the restore.
            visibilityRef.element = container?.visibility
            container?.visibility = View.GONE
        }
        adsManager.appOpenOnShown?.invoke()
        adsManager.appOpenOnShown = null
    }

    override fun onAdDisplayFailed(
        ad: MaxAd,
        error: MaxError,
    ) {
        adsManager.appOpenAd = null
        adsManager.isShowingAppOpen = false
        adsManager.loadAppOpenAd(context = context)
    }

    override fun onAdHidden(ad: MaxAd) {
        adsManager.appOpenAd = null
        adsManager.isShowingAppOpen = false
        adsManager.loadAppOpenAd(context = context)
        visibilityRef.element?.let {
            val activity = adsManager.currentActivity
            if (activity is MainActivity) {
                (activity as MainActivity).container?.visibility = it
            }
        }
        adsManager.appOpenOnDismissed?.invoke()
        adsManager.appOpenOnDismissed = null
    }

    override fun onAdClicked(ad: MaxAd) {
    }
}
