/*
 * Reacts to interstitial show events for the AdMob or Max manager, and the constructor used sets
 * type to 0 or 1. Each override casts the ad and forwards it to a typed helper. Showing clears the
 * manager's stored ad and logs a show_interstitial event with the placement. Dismissal or a
 * failure to show clears the ad, starts a new load on the stored activity and runs a
 * DefaultCallbacks hook.
 */
package ads.admob.callback

import android.app.Activity
import android.os.Bundle
import ads.base.BaseInterstitialAd
import mediation.AdManager
import ads.core.DefaultCallbacks
import ads.event.AdEventCallback
import analytics.AppsFlyerTracker
import app.ads.MaxAdManager
import app.analytics.getAnalytics
import best.getitdone.ads.impl.admob.AdmobManager
import com.google.android.gms.internal.ads.xn

class InterstitialShowCallback : AdEventCallback {
    /**
     * Only the constructors set this field, and every when treats any non-zero value as Max.
     */
    private val type: Int
    private val activity: Activity
    private val onDismissed: (() -> Unit)?
    private val onFailed: (() -> Unit)?
    private val placement: String
    private val manager: AdManager

    /**
     * The parameter order here puts activity before placement, the reverse of the Max constructor.
     */
    constructor(
        manager: AdmobManager,
        activity: Activity,
        placement: String
    ) : super() {
        this.type = 0
        this.manager = manager
        this.activity = activity
        // In this constructor onDismissed holds DefaultCallbacks.onFailed and onFailed holds
        // onDismissedAlt. The type-0 branches call them crosswise, so for both types a dismissal
        // ends in DefaultCallbacks.onDismissedAlt and a failure to show ends in
        // DefaultCallbacks.onFailed.
        this.onDismissed = DefaultCallbacks.onFailed
        this.onFailed = DefaultCallbacks.onDismissedAlt
        this.placement = placement
    }

    constructor(
        manager: MaxAdManager,
        placement: String,
        activity: Activity
    ) : super() {
        this.type = 1
        this.manager = manager
        this.placement = placement
        this.activity = activity
        this.onDismissed = DefaultCallbacks.onDismissedAlt
        this.onFailed = DefaultCallbacks.onFailed
    }

    override fun onAdShowed(ad: Any?) {
        when (type) {
            // A null ad, or one that is not a BaseInterstitialAd, throws on the cast before
            // onShowed runs.
            0 -> onShowed(ad as BaseInterstitialAd)
            else -> onShowed(ad as BaseInterstitialAd)
        }
    }


    fun onShowed(baseInterstitialAd: BaseInterstitialAd) {
        when (type) {
            0 -> {
                xn.t("AdmobMediation interstitial showed")
                (manager as AdmobManager).interstitialAd = null
                val map = HashMap<String, String>()
                map.put("placement", placement)
                // The single placement entry is copied into a Bundle for getAnalytics() and into a
                // new HashMap for AppsFlyerTracker.
                val bundle = Bundle().apply { map.forEach { (key, value) -> putString(key, value) } }
                // Analytics failures are ignored.
                try {
                    getAnalytics().logEvent("show_interstitial", bundle)
                } catch (e: Throwable) {
                }
                // This call is outside the try, so an exception from AppsFlyerTracker propagates
                // out of onShowed.
                AppsFlyerTracker.logEvent2("show_interstitial", HashMap<String?, Any>(map))
            }
            else -> {
                xn.t("MaxInterstitialAd showed")
                (manager as MaxAdManager).interstitialAd = null
                val map = HashMap<String, String>()
                map.put("placement", placement)
                val bundle = Bundle().apply { map.forEach { (key, value) -> putString(key, value) } }
                // Only the getAnalytics call is guarded, the same as in the AdMob branch.
                try {
                    getAnalytics().logEvent("show_interstitial", bundle)
                } catch (e: Throwable) {
                }
                AppsFlyerTracker.logEvent2("show_interstitial", HashMap<String?, Any>(map))
            }
        }
    }

    override fun onAdDismissed(ad: Any?) {
        when (type) {
            0 -> onDismissed(ad as BaseInterstitialAd)
            else -> onDismissed(ad as BaseInterstitialAd)
        }
    }


    fun onDismissed(baseInterstitialAd: BaseInterstitialAd) {
        when (type) {
            0 -> {
                xn.t("AdmobMediation interstitial dismissed")
                val admob = manager as AdmobManager
                admob.interstitialAd = null
                // The reload uses the activity captured at construction, not the manager's current
                // activity.
                admob.loadInterstitial(activity)
                onFailed?.invoke()
            }
            else -> {
                xn.t("MaxInterstitialAd dismissed")
                val maxMgr = manager as MaxAdManager
                maxMgr.interstitialAd = null
                maxMgr.loadInterstitial(activity)
                onDismissed?.invoke()
            }
        }
    }

    override fun onAdFailedToShow(ad: Any?, error: String) {
        when (type) {
            0 -> onFailedToShow(ad as BaseInterstitialAd, error)
            else -> onFailedToShow(ad as BaseInterstitialAd, error)
        }
    }


    fun onFailedToShow(baseInterstitialAd: BaseInterstitialAd, err: String) {
        when (type) {
            0 -> {
                val admob = manager as AdmobManager
                admob.interstitialAd = null
                admob.loadInterstitial(activity)
                // On a failure to show, type 0 calls the field named onDismissed, which its
                // constructor set to DefaultCallbacks.onFailed.
                onDismissed?.invoke()
            }
            else -> {
                val maxMgr = manager as MaxAdManager
                maxMgr.interstitialAd = null
                maxMgr.loadInterstitial(activity)
                onFailed?.invoke()
            }
        }
    }
}
