/*
 * Connects the app's activity lifecycle and remote config to an AdManager, and decides when its
 * ads may appear. The activity callbacks pick out the main activity through mainActivityCls and
 * keep manager.currentActivity pointing at it. They also start and stop banner refresh and count
 * app entries. The public show and preload methods repost themselves every second until
 * managerReady is set, then delegate to the manager. preferences, manager and mainActivityCls are
 * lateinit and must be assigned before the first callback, and pendingAction carries a caller's
 * continuation from showInterstitial to the next main-activity resume.
 */
package best.getitdone.ads

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.d_2
import config.AdsConfig
import logging.AppLogger
import mediation.AdManager
import org.json.JSONObject
import app.remoteconfig.RemoteConfigListener
import app.remoteconfig.RemoteConfigValues
import java.util.concurrent.atomic.AtomicBoolean

    object AdsManager : LifecycleObserver, Application.ActivityLifecycleCallbacks, RemoteConfigListener {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            if (mainActivityCls.isInstance(activity)) {
                manager.currentActivity = activity
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            AppLogger.log("onActivityDestroyed $activity")

            // Only the main activity's destruction clears the manager's activity reference and
            // tears down its banner, native and interstitial state.
            if (mainActivityCls.isInstance(activity)) {
                manager.currentActivity = null
                manager.destroyBanner()
                manager.destroyNativeAds()
                manager.resetInterstitial()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            AppLogger.log("onActivityPaused $activity")

            // Names are compared by canonical name; pausing a listed activity marks the next main
            // resume as a return from it rather than a new app entry.
            if (excludedActivities.contains(activity.javaClass.canonicalName)) {
                excludedActivityPaused.set(true)
            }

            if (mainActivityCls.isInstance(activity)) {
                // Banner refresh runs only between the main activity's resume and pause;
                // onActivityResumed restarts it.
                mainActivityPaused.set(true)
                manager.stopBannerRefresh()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            AppLogger.log("onActivityResumed $activity , ${excludedActivityPaused.get()}")
            if (mainActivityCls.isInstance(activity)) {
                manager.currentActivity = activity

                mainActivityPaused.set(false)
                manager.startBannerRefresh()

                val isExcludedActivityVisible = excludedActivityPaused.get()
                // An entry counts only when no excluded activity paused since the last main
                // resume, so coming back from an ad or billing screen is not counted.
                if (!isExcludedActivityVisible && manager.currentActivity != null) {
                    // Up to Android 9 an app entry only counts with storage permission granted
                    var permissionGranted = true
                    if (Build.VERSION.SDK_INT <= 28) {
                        val baseContext = manager.currentActivity!!.baseContext
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted, so any
                        // other value skips counting this entry.
                        if (ContextCompat.checkSelfPermission(baseContext, WRITE_EXTERNAL_STORAGE) != 0) {
                            Log.i("PermissionUtils", "Permission NOT granted: $WRITE_EXTERNAL_STORAGE")
                            permissionGranted = false
                        } else {
                            Log.i("PermissionUtils", "Permission granted: $WRITE_EXTERNAL_STORAGE")
                        }
                    }
                    if (permissionGranted) {
                        AppLogger.log("onActivityResumed passes check permission")
                        // Each counted entry is persisted under app_enter_count, and callback, if
                        // set, runs 100 ms later on the main thread.
                        enterCount++
                        preferences.edit().putLong("app_enter_count", enterCount).apply()
                        mainHandler.postDelayed({
                            if (callback != null) callback!!.invoke()
                        }, 100)
                    }
                }
                // Reset on every main resume so an excluded activity affects only the next resume.
                excludedActivityPaused.set(false)

                // pendingAction, stored by showInterstitial, runs at most once here and is then
                // cleared.
                if (pendingAction != null) {
                    pendingAction!!.invoke()
                }
                pendingAction = null
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityStarted(activity: Activity) {
            if (mainActivityCls.isInstance(activity)) {
                manager.currentActivity = activity
            }
        }

        override fun onActivityStopped(activity: Activity) {
            AppLogger.log("onActivityStopped $activity")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            AppLogger.log("OnLifecycleEvent ON_CREATE")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            AppLogger.log("OnLifecycleEvent ON_PAUSE")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            AppLogger.log("OnLifecycleEvent ON_RESUME $enterCount")
        }

        /**
         * Publishes mediationConfig as a JSONObject under ads_mediation_config; a failing put is
         * swallowed, keeping the entries already added. Entries from manager.getAdConfigs() are
         * merged afterwards, so a key of the same name there replaces it, and toMap returns a
         * read-only copy.
         */
        override fun getExtraParams(): Map<String, Any?> {
            val hashMap = hashMapOf<String, Any?>(
                "ads_mediation_config" to JSONObject().apply {
                    try {
                        for ((key, value) in mediationConfig) {
                            this.put(key, value)
                        }
                    } catch (e: Exception) {
                    }
                }
            )
            hashMap.putAll(manager.getAdConfigs())
            return hashMap.toMap()
        }

        /**
         * The manager receives the fetch result first. A non-empty ads_mediation_config string is
         * then parsed with d_2.A, and only a result holding a mediation entry replaces
         * mediationConfig, all keys at once; otherwise the current values stay.
         */
        override fun onConfigFetched(success: Boolean, appRemoteConfig: RemoteConfigValues) {
            manager.updateRemoteConfig(success, appRemoteConfig)

            val string = appRemoteConfig.getString2("ads_mediation_config")
            if (string.isNotEmpty()) {
                val config = d_2.A(string)!!
                if (config["mediation"] != null) {
                    mediationConfig.clear()
                    for (key in config.keys) {
                        val value = config[key]!!
                        mediationConfig[key] = value
                    }
                }
            }
        }

    /**
     * Reposts itself every 1000 ms until managerReady is true, so an early call still shows the
     * app-open ad once the manager is ready.
     */
    fun showFullscreenAd(activity: Activity) {
        if (!managerReady.get()) {
            // Retry once the manager is ready
            mainHandler.postDelayed({ showFullscreenAd(activity) }, 1000)
        } else {
            manager.showAppOpenAd(activity)
        }
    }

    fun showAppOpen(activity: Activity) {
        // Checked again on every retry, so disabling ads stops a pending retry loop.
        if (adsDisabled.get()) return
        if (!managerReady.get()) {
            mainHandler.postDelayed({ showAppOpen(activity) }, 1000)
        }
        else {
            manager.showAppOpenAd(activity)
        }
    }

    fun preloadAd(activity: Activity) {
        if (!managerReady.get()) {
            mainHandler.postDelayed({ preloadAd(activity) }, 1000)
        } else {
            // Loads the interstitial whose readiness showInterstitial checks with
            // isInterstitialReady.
            manager.loadInterstitial(activity)
        }
    }

    /**
     * Shows an interstitial only when every gate passes, otherwise runs runnable at once. Ads must
     * not be disabled and an interstitial must be loaded. AdsConfig.appOpenCount must be strictly
     * above getMinAppOpenCount, at least getAppOpenIntervalMs must have passed since
     * lastAdShownTime, and at least getIntervalShowMs since lastInterstitialTime. Example: with a
     * min count of 2, appOpenCount 2 fails; with 3, an interval of 30000 and lastAdShownTime 1000,
     * a call at 20000 still fails because 19000 < 30000.
     */
    fun showInterstitial(activity: Activity, placement: String, runnable: (() -> Unit)?) {
        if (!adsDisabled.get()) {
            val currentTimeMillis = System.currentTimeMillis()
            val minCount = manager.getMinAppOpenCount()
            val adInterval = manager.getAppOpenIntervalMs()
            val interstitialInterval = manager.getIntervalShowMs()
            if (manager.isInterstitialReady() && AdsConfig.appOpenCount > minCount && currentTimeMillis - lastAdShownTime >= adInterval) {
                if (currentTimeMillis - lastInterstitialTime >= interstitialInterval) {
                    var isIntervalAfterPass = true
                    // Every placement key needs a saved count in AdsConfig.preferences of at least
                    // manager.getMinCount(key); a missing key reads as 0, and an empty
                    // placementKeys passes.
                    val iterator = placementKeys.iterator()
                    while (iterator.hasNext()) {
                        val key = iterator.next() as String
                        val savedValue = AdsConfig.preferences.getLong(key, 0)
                        val threshold = manager.getMinCount(key)
                        val passed = savedValue >= threshold

                        isIntervalAfterPass = isIntervalAfterPass && passed

                        AppLogger.log("interstitialCanShow $key , ${AdsConfig.preferences.getLong(key, 0)} , " + manager.getMinCount(key))
                    }
                    if (isIntervalAfterPass) {
                        // When the ad is shown, runnable is held in pendingAction instead of
                        // running now; onActivityResumed invokes it on the next main-activity
                        // resume.
                        pendingAction = runnable
                        manager.showInterstitial(activity, placement)
                        return
                    }
                }
            }

        }

        runnable?.invoke()
    }

    /** The main activity the manager shows its ads over. */
    fun setMainActivity(activity: Activity) {
        manager.currentActivity = activity
    }

    /** Starts loading the interstitial that the main activity's gates may show. */
    fun consume(activity: Activity) {
        preloadAd(activity)
    }

    fun isReady(): Boolean {
        return manager.isInterstitialReady()
    }

    fun hideAdPlacement(placement: String) {
        manager.destroyNativeAd(placement)
    }

    fun getAdCount(context: Context): Int {
        // Returns the manager's banner height for the given context.
        return manager.getBannerHeight(context)
    }

    fun showBanner(context: Context, viewGroup: ViewGroup) {
        // Both ads not being disabled and manager.isEnabled() are checked again on each 1000 ms
        // retry.
        if (!adsDisabled.get() && manager.isEnabled()) {
            if (!managerReady.get()) {
                mainHandler.postDelayed({ showBanner(context, viewGroup) }, 1000)
            }
            else {
                manager.showBanner(context, viewGroup, true)
            }
        }
    }

    fun observeActivityLifecycle(owner: LifecycleOwner, observer: Observer<Boolean>) {
        // Forwards the observer to the manager's banner state.
        manager.observeBannerState(owner, observer)
    }

    fun observeViewModelLifecycle(owner: LifecycleOwner, observer: Observer<HashMap<String, Any?>>) {
        // Forwards the observer to the manager's native-ads state, delivered as a map.
        manager.observeNativeAdsState(owner, observer)
    }

    fun showNativeAd(context: Context, viewGroup: Any?, placement: String) {
        // Disabled ads end the call, also on retries; otherwise it waits for managerReady like the
        // other show methods.
        if (adsDisabled.get()) return
        if (!managerReady.get()) {
            mainHandler.postDelayed({ showNativeAd(context, viewGroup, placement) }, 1000)
        } else {
            manager.loadNativeAd(context, viewGroup, placement)
        }
    }

        /**
         * Must be initialised before the first counted entry is written in onActivityResumed.
         */
        lateinit var preferences: SharedPreferences
        /**
         * Held in memory and written through to app_enter_count on each counted entry.
         */
        var enterCount: Long = 0

        var lastPlacementTime: Long = 0
        var appOpenShowTime: Long = 0
        var appOpenShowEnterCount: Long = 0
        var lastInterstitialTime: Long = 0

        var lastAdShownTime: Long = 0

        var pendingAction: (() -> Unit)? = null
        val instance: AdsManager = this
        /**
         * Must be assigned before any activity callback runs, since those use it without checking
         * managerReady.
         */
        lateinit var manager: AdManager

        /**
         * Matched with isInstance, so subclasses of this class also count as the main activity.
         */
        lateinit var mainActivityCls: Class<*>
        /**
         * Runs 100 ms after each counted app entry.
         */
        var callback: (() -> Any?)? = null

        // Returning from these activities does not count as an app entry
        val excludedActivities = listOf(
            "com.android.billingclient.api.ProxyBillingActivity",
            "com.google.android.gms.ads.AdActivity",
            "com.google.android.play.core.common.PlayCoreDialogWrapperActivity",
            "com.video.downloader.activity.LoginActivity",
            "com.applovin.adview.AppLovinFullscreenActivity",
            "com.facebook.ads.AudienceNetworkActivity",
            "com.unity3d.services.ads.adunit.AdUnitActivity"
        )

        /** Set by the manager's init callback (ads.core.AdInitCallback); every show and preload call polls it. */
        val managerReady = AtomicBoolean(false)
        val initStarted = AtomicBoolean(false)
        val mainHandler = Handler(Looper.getMainLooper())

        /**
         * True from the main activity's pause until its next resume.
         */
        val mainActivityPaused = AtomicBoolean(false)
        val excludedActivityPaused = AtomicBoolean(false)
        val adsDisabled = AtomicBoolean(false)

        /**
         * Defaults in use until a remote config with a mediation entry replaces the whole map.
         */
        val mediationConfig: HashMap<String, Any> = hashMapOf("mediation" to "admob", "show_inter_button_download" to true)
        /**
         * Preference keys checked by the per-placement gate in showInterstitial.
         */
        val placementKeys = ArrayList<String>()
}
