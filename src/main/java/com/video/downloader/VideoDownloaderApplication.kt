/*
 * Sets up app-wide services once per process: it loads saved counters into static holders, starts
 * attribution and purchase observing, picks an ad network from remote config and prepares consent
 * before any ad setup. Each preferences file is assigned to its holder before that holder is read,
 * so the startup steps must keep their order. The class also listens to activity lifecycle events:
 * it keeps the resumed MainActivity in currentActivity, and when adsPending is set it preloads two
 * native ads the next time a MainActivity is created.
 */
package com.video.downloader

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import analytics.AppsFlyerTracker
import analytics.InAppValidationListener
import analytics.SubscriptionValidationListener
import analytics2.DownloadAnalytics
import config.AdsConfig
import base.BaseApplication
import app.datastore.ActionFunction
import app.datastore.InitFunction
import ads.consent.ConsentManager
import app.remoteconfig.RemoteConfigValues
import app.runnables.GaidFetchRunnable
import androidx.lifecycle.ProcessLifecycleOwner
import best.getitdone.ads.AdsManager
import best.getitdone.ads.impl.admob.AdmobManager
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.facebook.d0_2
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.video.downloader.activity.MainActivity
import com.video.downloader.data.AppDatabase
import com.video.downloader.noti5.Noti5Manager
import db.ServiceLocator
import devprefs.PreferencesHolder
import download.AdConfig
import download.AppExecutors
import download.MediaDownloadManager
import locale.LocaleHelper
import app.ads.MaxAdManager
import prefs.AppPreferences
import java.util.concurrent.atomic.AtomicBoolean

class VideoDownloaderApplication : BaseApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * There is no cached field, so every read calls getInstance again and returns whatever that
     * call returns.
     */
    val appDatabase: AppDatabase
        get() {
            return AppDatabase.getInstance(this)
        }

    /**
     * Each read builds its arguments from appDatabase and executors; executors is set by its
     * property initializer during construction, so it is ready before onCreate reads this.
     */
    val repository: MediaDownloadManager
        get() = MediaDownloadManager.getInstance(
            this,
            appDatabase,
            executors
        )

    // When set, native ads are preloaded as soon as MainActivity is created
    val adsPending = AtomicBoolean(false)


    override fun onCreate() {
        super.onCreate()
        // The companion reference is set first, so it is non-null for all later startup work.
        instance = this
        AppLogger.tag = "VideoDownloader"
        AppLogger.enabled = false

        // This must be assigned before the GAID read on the next line.
        PreferencesHolder.preferences = getSharedPreferences("dev_pref", Context.MODE_PRIVATE)
        val gaid = PreferencesHolder.preferences.getString("GAID", "")
        // A missing key yields the "" default, so a fetch thread starts only when no GAID has been
        // stored.
        if (gaid.isNullOrEmpty()) {
            Thread(GaidFetchRunnable(this, 3)).start()
        }

        // The tracker gets its application before it is passed to init as the listener.
        AppsFlyerTracker.application = this
        AppsFlyerTracker.enabled = true
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", AppsFlyerTracker, this)

        val af = AppsFlyerLib.getInstance()

        /**
         * AdRevenue Tracking
         */
        AppsFlyerAdRevenue.initialize(AppsFlyerAdRevenue.Builder(this).build())

        /**
         * Start observing purchases for tracking subscriptions and in-app purchases.
         */
        AppsFlyerTracker.purchaseClient = PurchaseClient.Builder(this, Store.GOOGLE)
            .logSubscriptions(true)
            .autoLogInApps(true)
            .setSandbox(false)
            .setSubscriptionValidationResultListener(SubscriptionValidationListener())
            .setInAppValidationResultListener(InAppValidationListener())
            .build()?.apply {
                startObservingTransactions()
            }

        // Start runs after init and after the purchase client is built.
        af.start(this, "YOUR_APPSFLYER_DEV_KEY", ServiceLocator())

        // The holder must be set before the reads below; the 0 defaults apply on a first launch.
        AdsConfig.preferences =
            getSharedPreferences("app_analytics", Context.MODE_PRIVATE)
        AdsConfig.appOpenCount = AdsConfig.preferences.getLong("app_open_count", 0)
        AdsConfig.lastAskRatingTime =
            AdsConfig.preferences.getLong("last_ask_rating_time", 0)
        AdsConfig.preferences.getBoolean("has_rated", false)
        AdsConfig.prevAppVersionCode =
            AdsConfig.preferences.getInt("prev_app_version_code", 0)

        // Inside apply, this is the count returned by getCount, and it is copied into the
        // analytics field.
        AdsConfig.getCount("download_count").apply {
            DownloadAnalytics.downloadCount = this
        }

        AdsConfig.getCount("daily_download_count").apply {
            DownloadAnalytics.lastDownloadTime = this
        }

        AdsConfig.getCount("daily_download_time").apply {
            DownloadAnalytics.downloadStartTime = this
        }

        AdsConfig.getCount("click_fab_download_count").apply {
            DownloadAnalytics.downloadTotal = this
        }


        // Example: with no saved language code and prevAppVersionCode 0, only select_language is
        // used; with a code such as "en", home and download_history are used. The !! throws if
        // adUnitsByScreen lacks the key.
        val placements = mutableMapOf<String, Any>()
        val langCode = AppPreferences.getPreferences(this).getString("pref_language_code", "")
        val prevVersion = AdsConfig.prevAppVersionCode
        if (langCode.isNullOrEmpty() && prevVersion == 0) {
            placements["select_language"] = AdConfig.adUnitsByScreen["select_language"]!!
        } else {
            placements["home"] = AdConfig.adUnitsByScreen["home"]!!
            placements["download_history"] = AdConfig.adUnitsByScreen["download_history"]!!
        }

        // Keyed by the same strings that the mediation choice below compares against.
        val mediationConfigs = mapOf("admob" to AdConfig.primaryAdConfig, "max" to AdConfig.secondaryAdConfig)
        val interstitialMinKeys = listOf("download_count")
        val adsCallback = ActionFunction(placements, this, 3)

        AdsManager.mainActivityCls = MainActivity::class.java
        // Clear followed by addAll leaves exactly one key, download_count.
        AdsManager.placementKeys.clear()
        AdsManager.placementKeys.addAll(interstitialMinKeys)
        // This is assigned before the getLong reads and before the mediation block reads GAID from
        // it, which is a different file from the dev_pref file checked earlier.
        AdsManager.preferences = getSharedPreferences("ads_pref", Context.MODE_PRIVATE)
        AdsManager.enterCount = AdsManager.preferences.getLong("app_enter_count", 0)
        AdsManager.appOpenShowTime = AdsManager.preferences.getLong("app_open_show_time", 0)
        // With no saved value, the -1000 default is used.
        AdsManager.appOpenShowEnterCount =
            AdsManager.preferences.getLong("app_open_show_enter_count", -1000)
        AdsManager.lastInterstitialTime = AdsManager.preferences.getLong("interstitial_show_time", 0)
        // The same companion adsManager is registered both as a process lifecycle observer and as
        // activity callbacks.
        ProcessLifecycleOwner.get().lifecycle.addObserver(adsManager)
        registerActivityLifecycleCallbacks(adsManager)

        // Pick the ad network from remote config; listed test devices may use the dev config
        RemoteConfigValues.apply {
            // Example: {"mediation":"max"} gives "max"; a config without a string mediation gives
            // "admob"; an empty value leaves "", which falls to the AdMob branch below.
            var mediation = ""
            var value = getString2("ads_mediation_config")
            if (value.isNotEmpty()) {
                // The !! throws if parseMap returns null for a non-empty value.
                val config = app.social.JsonUtils.parseMap(value)!!
                if (config.containsKey("mediation") && (config["mediation"] is String)) {
                    mediation = (config["mediation"] as String)
                } else {
                    mediation = "admob"
                }
            }

            // The dev config overrides mediation only when the stored GAID is in test_ids and the
            // config has a string mediation; otherwise the earlier value stands.
            value = getString2("dev_ads_mediation_conf")
            if (value.isNotEmpty()) {
                val config = app.social.JsonUtils.parseMap(value)!!
                if (config.containsKey("test_ids") && config["test_ids"] is List<*>) {
                    // Inside apply, this is the cast list, so contains checks test_ids.
                    List::class.java.cast(config["test_ids"])?.apply {
                        val ulongId = AdsManager.preferences.getString("GAID", "")
                        // A missing GAID, or one not in the list, starts another fetch thread.
                        if (!ulongId.isNullOrEmpty() && ulongId.isNotEmpty() && contains(ulongId)) {
                            if (ulongId.isNotEmpty() && contains(ulongId) && config.containsKey("mediation") && (config["mediation"] is String)) {
                                mediation = (config["mediation"] as String)
                            }

                        } else {
                            Thread(GaidFetchRunnable(this@VideoDownloaderApplication, 3)).start()
                        }
                    }
                }
            }

            // Only the exact string "max" selects MaxAdManager; "", "admob" or any other value
            // selects AdmobManager.
            if ("max" == mediation) {
                AdsManager.manager = MaxAdManager(
                    this@VideoDownloaderApplication,
                    mediationConfigs["max"]!!
                )
            } else {
                AdsManager.manager = AdmobManager(
                    this@VideoDownloaderApplication,
                    mediationConfigs["admob"]!!
                )
            }
        }
        // The callback is set only after a manager has been chosen.
        AdsManager.callback = adsCallback

        // The list is empty, so the debug block is skipped and the parameters carry no debug
        // settings.
        val testDeviceIds = emptyList<String>()
        val consentCallback = InitFunction(this, 10)
        ConsentManager.callback = consentCallback
        val paramsBuilder = ConsentRequestParameters.Builder()
        if (testDeviceIds.isNotEmpty()) {
            val debugSettingsBuilder = ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            for (id in testDeviceIds) {
                debugSettingsBuilder.addTestDeviceHashedId(id)
            }
            paramsBuilder.setConsentDebugSettings(debugSettingsBuilder.build())
        }
        // Parameters and consent information are stored before canRequestAds is read; when it
        // returns false, initializeAds is not called here.
        ConsentManager.consentRequestParameters = paramsBuilder.build()
        ConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(this)
        AppLogger.log("UMPUtils init canRequestAds: " + ConsentManager.consentInformation.canRequestAds())
        if (ConsentManager.consentInformation.canRequestAds()) {
            ConsentManager.initializeAds()
        }
        ConsentManager.audienceInitializer = d0_2(this)

        // This is registered after adsManager, and lets the overrides below track MainActivity.
        registerActivityLifecycleCallbacks(this)
        Noti5Manager(this)

        // Create the database and repository singletons eagerly
        appDatabase
        // These bare reads only trigger the getInstance calls; the returned values are discarded.
        repository
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The locale is applied to the incoming base context after the superclass has attached it.
        LocaleHelper.updateLocale(base, false)
    }

    /**
     * Holds the last resumed MainActivity and is cleared when a MainActivity is destroyed.
     */
    var currentActivity: MainActivity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (MainActivity::class.java.isInstance(activity)) {
            // The flag is reset before the ads are shown, so only one creation preloads until
            // something sets it again; other activity types never trigger this.
            if (adsPending.get()) {
                adsPending.set(false)
                adsManager.showNativeAd(
                    activity.baseContext,
                    AdConfig.adUnitsByScreen["home"],
                    "home"
                )
                adsManager.showNativeAd(
                    activity.baseContext,
                    AdConfig.adUnitsByScreen["download_history"],
                    "download_history"
                )
            }
        }
    }


    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        if (MainActivity::class.java.isInstance(activity)) {
            // The isInstance check above ensures this cast succeeds.
            currentActivity = activity as MainActivity
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (MainActivity::class.java.isInstance(activity)) {
            currentActivity = null
        }
    }


    /**
     * Created during construction, before onCreate and before any repository access.
     */
    val executors: AppExecutors = AppExecutors()

    companion object {
        // Volatile makes the value written in onCreate visible to other threads.
        @Volatile
        var instance: VideoDownloaderApplication? = null
        // Read once when the companion is initialized, so onCreate and the lifecycle callbacks use
        // the same object.
        val adsManager = AdsManager.instance


    }
}
