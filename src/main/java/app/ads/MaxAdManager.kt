/*
 * Wraps the AppLovin MAX SDK behind AdManager and keeps, for each ad format, a configuration map,
 * loading flags and retry counters. The configuration maps start as copies of the constructor's
 * MediationConfig, and updateRemoteConfig may replace them whole. initialize has to come first.
 * The banner, interstitial, native and rewarded loads re-post themselves to the main looper every
 * second until the SDK callback sets isInitialized. Loads hand this manager to their listener
 * objects, while the readiness and show methods only read the held ad fields and flags.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.remoteconfig.RemoteConfigValues
import com.all.social.video.downloader.R
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkUtils
import com.bumptech.glide.d_2
import com.google.android.gms.internal.ads.xn
import com.video.downloader.activity.MainActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import ads.core.AdInitCallback
import mediation.AdManager
import ads.core.DefaultCallbacks
import mediation.MediationConfig
import ads.admob.callback.BannerAdListener
import ads.admob.callback.InterstitialLoadCallback
import ads.admob.callback.InterstitialShowCallback
import ads.admob.callback.PaidEventForwarder
import ads.admob.callback.RewardGrantor
import ads.admob.callback.RewardedLoadCallback
import reward.RewardCallback
import config.AdsConfig

class MaxAdManager(val application: Application, defaultConfigs: MediationConfig) : AdManager() {

    /**
     * Becomes true only inside the initializeSdk completion lambda, and the load methods poll it
     * before they touch the SDK.
     */
    val isInitialized = AtomicBoolean(false)
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * When true, most load and show methods return at once. loadRewardedAd, showRewardedAd and the
     * destroy methods never read it.
     */
    val isDisabled = AtomicBoolean()
    /**
     * Blocks a second banner load in showBanner; destroyBanner clears it.
     */
    val isBannerLoading = AtomicBoolean()
    val isInterstitialLoading = AtomicBoolean()

    /**
     * Exposed through observeBannerState. initialize and destroyBanner reset it with postValue, so
     * both can call it from a thread other than the main one.
     */
    val bannerState = MutableLiveData(false)
    val isRewardedLoading = AtomicBoolean()
    val isRewardedLoaded = AtomicBoolean()

    /**
     * One holder per native placement key, created the first time loadNativeAd sees that placement
     * and never removed here.
     */
    val nativeAdLoaders = LinkedHashMap<String, NativeAdHolder>()
    /**
     * Placement-keyed native state. destroyNativeAd removes one key and then reposts this same map
     * instance.
     */
    val nativeAdsState = MutableLiveData(HashMap<String, Any?>())
    var bannerAd: MaxBannerAd? = null
    val bannerConfig: LinkedHashMap<String, Any> = LinkedHashMap()
    var interstitialRetryCount = 0
    /**
     * Unlike the interstitial, app-open and rewarded counters, initialize does not reset this one.
     */
    var bannerRetryCount = 0
    val nativeConfig: LinkedHashMap<String, Any> = LinkedHashMap()
    var interstitialAd: MaxInterstitialAd2? = null
    val interstitialConfig: LinkedHashMap<String, Any> = LinkedHashMap()
    var appOpenRetryCount = 0
    var appOpenAd: MaxAppOpenAd? = null
    val appOpenConfig: LinkedHashMap<String, Any> = LinkedHashMap()
    /**
     * isAppOpenReady compares the current time against this load time to decide whether the
     * app-open ad is too old.
     */
    var appOpenLoadTime = 0L
    /**
     * While true, showAppOpenAd does nothing; this class never sets it to true.
     */
    var isShowingAppOpen = false
    /**
     * This and the next field are filled from DefaultCallbacks just before the app-open showAd
     * call.
     */
    var appOpenOnShown: (() -> Unit)? = null
    var appOpenOnDismissed: (() -> Unit)? = null
    val rewardedConfig: LinkedHashMap<String, Any> = LinkedHashMap()
    var rewardedAd: MaxRewardedAdWrapper? = null
    val rewardedInterConfig: LinkedHashMap<String, Any> = LinkedHashMap()
    var rewardedRetryCount = 0
    /**
     * Set by showRewardedAd and cleared by initialize.
     */
    var rewardCallback: (() -> Unit)? = null

    /**
     * Copying the defaults keeps the supplied config maps private to this manager, so
     * updateRemoteConfig can clear and refill them.
     */
    init {
        bannerConfig.putAll(defaultConfigs.bannerConfig)
        nativeConfig.putAll(defaultConfigs.nativeConfig)
        interstitialConfig.putAll(defaultConfigs.interstitialConfig)
        appOpenConfig.putAll(defaultConfigs.appOpenConfig)
        rewardedConfig.putAll(defaultConfigs.rewardedConfig)
        rewardedInterConfig.putAll(defaultConfigs.rewardedInterConfig)
    }

    companion object {
        /**
         * A null placement is passed on as an empty string, and the built revenue data goes to
         * AdsConfig.logAdRevenue.
         */
        fun reportAdRevenue(ad: MaxAd, placementStr: String?, revenue: Double, networkName: String, adUnitId: String) {
            xn.t("MaxMediation reportAdRevenue ${ad.format} , $placementStr, $revenue, $networkName, $adUnitId")
            val revenueData = AdRevenueReporter.buildRevenueData(ad, placementStr ?: "", revenue, networkName, adUnitId)
            AdsConfig.logAdRevenue(revenueData)
        }
    }

    override fun supportsBanner(): Boolean {
        return false
    }

    /**
     * Resets the per-format state first, so a repeated call starts with zero counts and no pending
     * reward. It then sets MAX as the mediation provider before initializeSdk, and calls the
     * callback only after isInitialized has flipped.
     */
    override fun initialize(callback: AdInitCallback) {
        // 1. Reset the native ad load attempts
        nativeAdLoaders.entries.forEach { loader ->
            loader.value.loadAttempts = 0
        }

        // 2. Reset Interstitial, Rewarded(and Rewarded Inter) loading states and counts
        isInterstitialLoading.set(false)
        interstitialRetryCount = 0
        appOpenRetryCount = 0
        isRewardedLoaded.set(false)
        isRewardedLoading.set(false)
        rewardedRetryCount = 0

        rewardCallback = null

        // 3. Reset Banner state
        bannerState.postValue(false)

        // 4. Proceed with SDK initialization process
        AppLovinSdk.getInstance(application).setMediationProvider(AppLovinMediationProvider.MAX)
        AppLovinSdk.initializeSdk(application) {
            isInitialized.set(true)
            callback()
        }
    }

    /**
     * Returns five entries, each produced by d_2.s from one config map; the app-open map is not
     * among them.
     */
    override fun getAdConfigs(): Map<String, Any?> {
        return mapOf(
            "max_banner_ads" to d_2.s(bannerConfig),
            "max_native_ads" to d_2.s(nativeConfig),
            "max_interstitial_ads" to d_2.s(interstitialConfig),
            "max_rewarded_ads" to d_2.s(rewardedConfig),
            "max_rewarded_inters_ads" to d_2.s(rewardedInterConfig),
        )
    }

    /**
     * Handles six remote keys in the same way. A non-empty string goes to d_2.A, and only a result
     * that holds a non-null "id" replaces the matching map. The map is cleared first, so keys
     * missing from the remote entry do not fall back to the defaults. A null value makes the !!
     * throw partway through the copy, and the map then keeps only the entries copied before it.
     * The enabled flag is not read.
     */
    override fun updateRemoteConfig(enabled: Boolean, appRemoteConfig: RemoteConfigValues) {
        // localeStr holds the banner entry.
        val localeStr = appRemoteConfig.getString2("max_banner_ads")
        val nativeStr = appRemoteConfig.getString2("max_native_ads")
        val interStr = appRemoteConfig.getString2("max_interstitial_ads")
        val appOpenStr = appRemoteConfig.getString2("max_app_open_ads")
        val rewardedStr = appRemoteConfig.getString2("max_rewarded_ads")
        val rewardedInterStr = appRemoteConfig.getString2("max_rewarded_inters_ads")

        if (localeStr.isNotEmpty()) {
            // The !! throws when d_2.A gives null for a non-empty string.
            val localeMap = d_2.A(localeStr)!!
            if (localeMap["id"] != null) {
                bannerConfig.clear()
                localeMap.forEach { (key, value) ->
                    bannerConfig[key] = value!!
                }
            }
        }

        if (interStr.isNotEmpty()) {
            val interMap = d_2.A(interStr)!!
            if (interMap["id"] != null) {
                interstitialConfig.clear()
                interMap.forEach { (key, value) ->
                    interstitialConfig[key] = value!!
                }
            }
        }

        if (nativeStr.isNotEmpty()) {
            val nativeMap = d_2.A(nativeStr)!!
            if (nativeMap["id"] != null) {
                nativeConfig.clear()
                nativeMap.forEach { (key, value) ->
                    nativeConfig[key] = value!!
                }
            }
        }

        if (appOpenStr.isNotEmpty()) {
            val appOpenMap = d_2.A(appOpenStr)!!
            if (appOpenMap["id"] != null) {
                appOpenConfig.clear()
                appOpenMap.forEach { (key, value) ->
                    appOpenConfig[key] = value!!
                }
            }
        }

        if (rewardedStr.isNotEmpty()) {
            val rewardedMap = d_2.A(rewardedStr)!!
            if (rewardedMap["id"] != null) {
                rewardedConfig.clear()
                rewardedMap.forEach { (key, value) ->
                    rewardedConfig[key] = value!!
                }
            }
        }

        if (rewardedInterStr.isNotEmpty()) {
            val rewardedInterMap = d_2.A(rewardedInterStr)!!
            if (rewardedInterMap["id"] != null) {
                rewardedInterConfig.clear()
                rewardedInterMap.forEach { (key, value) ->
                    rewardedInterConfig[key] = value!!
                }
            }
        }
    }

    /**
     * Returns early when an app-open ad is already ready. Otherwise it replaces appOpenAd, even
     * one still loading, with a new ad for the configured "id", whose cast throws if the key is
     * missing. This load does not wait for isInitialized.
     */
    override fun loadAppOpenAd(context: Context) {
        if (isDisabled.get()) return
        if (isAppOpenReady()) return

        val appOpenId = appOpenConfig["id"] as String
        appOpenAd = MaxAppOpenAd(appOpenId, context)
        appOpenAd!!.setListener(AppOpenAdListener(this@MaxAdManager, Ref.ObjectRef<Int?>(), context))
        appOpenAd?.loadAd()
    }

    /**
     * The callbacks are captured before the disabled check. If showAd throws, the ad is dropped,
     * the showing flag is cleared and a fresh load starts with the application context.
     */
    override fun showAppOpenAd(activity: Activity) {
        val onShownAction = DefaultCallbacks.onAppOpenShown
        val onDismissedAction = DefaultCallbacks.onAppOpenDismissed
        if (isDisabled.get()) return
        val context: Context = activity.applicationContext
        if (!isShowingAppOpen && isAppOpenReady()) {
            try {
                appOpenOnShown = onShownAction
                appOpenOnDismissed = onDismissedAction
                appOpenAd?.showAd()
            } catch (_: Throwable) {
                appOpenAd = null
                isShowingAppOpen = false
                loadAppOpenAd(context)
            }
        }
    }

    /**
     * Before init this retries every second with isRefresh forced to false, so a refresh requested
     * early becomes a plain load. With isRefresh the current banner is destroyed first; without
     * it, a loaded banner ends the call.
     */
    override fun showBanner(context: Context, container: ViewGroup?, isRefresh: Boolean) {
        if (isDisabled.get()) return
        if (!isInitialized.get()) {
            mainHandler.postDelayed({ showBanner(context, container, false) }, 1000)
            return
        }
        if (isBannerLoading.get()) return
        if (isRefresh) destroyBanner()
        else if (bannerAd?.isLoaded?.get() == true) return
        isBannerLoading.set(true)

        // A missing "size" key falls back to "adaptive_banner"; a missing "id" makes the String
        // cast throw.
        val size = bannerConfig["size"] as String?
        bannerAd = MaxBannerAd(context, bannerConfig["id"] as String, size ?: "adaptive_banner")
        bannerAd!!.loadAd(bannerConfig["id"] as String, BannerAdListener(this@MaxAdManager, 1))
        // The view is attached right away, before the load finishes. A null container leaves it
        // detached.
        if (bannerAd?.adView != null && container != null) {
            container.addView(bannerAd?.adView)
        }
    }

    override fun startBannerRefresh() {
        bannerAd?.adView?.startAutoRefresh()
    }

    override fun stopBannerRefresh() {
        bannerAd?.adView?.stopAutoRefresh()
    }

    override fun observeBannerState(owner: LifecycleOwner, observer: Observer<Boolean>) {
        bannerState.observe(owner, observer)
    }

    override fun observeNativeAdsState(owner: LifecycleOwner, observer: Observer<HashMap<String, Any?>>) {
        nativeAdsState.observe(owner, observer)
    }

    /**
     * Clears the loading flag first, so the next showBanner is not blocked.
     */
    override fun destroyBanner() {

        isBannerLoading.set(false)

        // 1. Remove it from the UI first
        if (bannerAd?.adView?.parent != null) {
            val parent = bannerAd?.adView?.parent as ViewGroup
            parent.removeView(bannerAd?.adView)
        }

        // 2. Then release the memory
        bannerAd?.adView?.destroy()
        bannerAd = null

        // 3. Reset banner state
        bannerState.postValue(false)
    }

    /**
     * The gates run in order: disabled, not initialized (retry in one second), already loading, ad
     * already held, not enabled. "enable" must be the Boolean true, so a missing key or the string
     * "true" both stop the load.
     */
    override fun loadInterstitial(activity: Activity) {
        if (isDisabled.get()) return
        if (!isInitialized.get()) {
            mainHandler.postDelayed({ loadInterstitial(activity) }, 1000)
            return
        }
        if (isInterstitialLoading.get()) return
        if (interstitialAd != null) return
        val isEnabled = interstitialConfig["enable"] as? Boolean
        if (isEnabled != true) return

        xn.t("load MaxInterstitialAd")

        isInterstitialLoading.set(true)
        // The wrapper itself acts as the SDK listener and revenue listener, and it forwards to
        // InterstitialLoadCallback.
        val interstitial = MaxInterstitialAd2(interstitialConfig["id"] as String, activity)
        interstitial.listener = InterstitialLoadCallback(this@MaxAdManager, 1)
        interstitial.interstitialAd.setRevenueListener(interstitial)
        interstitial.interstitialAd.setListener(interstitial)
        if (!interstitial.isLoading.get()) {
            interstitial.isLoading.set(true)
            interstitial.interstitialAd.loadAd()
        }
    }

    override fun isInterstitialReady(): Boolean = interstitialAd != null

    /**
     * getMinCount("app_open") looks up "min_app_open" in interstitialConfig, not in appOpenConfig,
     * which getMinAppOpen reads.
     */
    override fun getMinAppOpenCount(): Int = getMinCount("app_open")

    override fun getMinAppOpen(): Int = (appOpenConfig["min_app_open"] as? Number)?.toInt() ?: 0

    /**
     * These getters accept any Number, so 3 or 3.0 gives 3, while a String such as "3" falls back
     * to the default.
     */
    override fun getDiffAppEnter(): Int = (appOpenConfig["diff_app_enter"] as? Number)?.toInt() ?: 2

    override fun getDiffShowTimeMs(): Long = ((appOpenConfig["diff_show_time"] as? Number)?.toLong() ?: 30_000L)

    /**
     * The interval that follows an app-open ad comes from interstitialConfig, and
     * getInterstitialIntervalMs below reads the reverse interval from appOpenConfig.
     */
    override fun getAppOpenIntervalMs(): Long =
        (interstitialConfig["interval_show_with_app_open"] as? Number)?.toLong() ?: 10_000L

    override fun getMinCount(key: String): Int = (interstitialConfig["min_$key"] as? Number)?.toInt() ?: 0

    override fun getIntervalShowMs(): Long =
        (interstitialConfig["interval_show"] as? Number)?.toLong() ?: 15_000L

    override fun getInterstitialIntervalMs(): Long =
        (appOpenConfig["interval_show_with_interstitial"] as? Number)?.toLong() ?: 30_000L

    /**
     * Converts the format's height in dp to pixels. For example, 50 dp on a 2.0-density screen
     * gives 100 px, and the result is 0 when there is no banner view or format.
     */
    override fun getBannerHeight(context: Context): Int {
        if (bannerAd?.adView?.adFormat == null) return 0
        return AppLovinSdkUtils.dpToPx(context, bannerAd?.adView?.adFormat!!.size.height)
    }

    /**
     * Keeps at most one ad or one load in flight per placement. Each load makes a new
     * MaxNativeAdLoader and stores it in the holder, so destroyNativeAd can release it later.
     */
    override fun loadNativeAd(context: Context, container: Any?, placement: String) {
        if (isDisabled.get()) return
        if (!isInitialized.get()) {
            mainHandler.postDelayed({
                loadNativeAd(context, container, placement)
            }, 1000)
            return
        }

        var holder = nativeAdLoaders[placement]
        if (holder == null) {
            holder = NativeAdHolder(AtomicBoolean(false)).also {
                nativeAdLoaders[placement] = it
            }
        }
        if (holder.ad != null) return
        if (holder.isLoading.get()) return
        holder.isLoading.set(true)

        val adUnitId = nativeConfig["id"] as String
        val loader = MaxNativeAdLoader(adUnitId, context)
        holder.nativeAdLoader = loader
        loader.setRevenueListener(PlacementRevenueListener(this, placement))
        val holderRef = Ref.ObjectRef<NativeAdHolder>()
        holderRef.element = holder
        // The listener's adUnitId argument receives the placement key, not the unit id, and the
        // holder is passed through a Ref.
        loader.setNativeAdListener(
            NativeAdLoadListener(
                adUnitId = placement,
                adsManager = this,
                resultRef = holderRef,
                nativeLoader = loader,
                extra = container,
            )
        )

        // Only AdPlacement containers get a prebuilt view from the big item layout. A media or
        // options id of 0 leaves that binding out, and other containers load without a view.
        if (container is AdPlacement) {
            val binder = MaxNativeAdViewBinder.Builder(R.layout.max_native_ad_big_item).apply {
                setIconImageViewId(R.id.ad_icon)
                setTitleTextViewId(R.id.ad_headline)
                setBodyTextViewId(R.id.ad_body)
                if (container.mediaViewId != 0) {
                    setMediaContentViewGroupId(container.mediaViewId)
                }
                if (container.optionsViewId != 0) {
                    setOptionsContentViewGroupId(container.optionsViewId)
                }
                setCallToActionButtonId(R.id.ad_call_to_action)
            }.build()
            // Stretch the ad view to the full screen width
            val nativeAdView = MaxNativeAdView(binder, context)
            // Sets the ad's main view width to the display width in pixels.
            nativeAdView.mainView.layoutParams.apply {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.getDefaultDisplay()
                val outPoint = Point()
                display.getSize(outPoint)
                width = outPoint.x
            }
            loader.loadAd(nativeAdView)
        } else {
            loader.loadAd()
        }
    }

    /**
     * An unknown placement is a no-op. If the holder has an ad, the ad is destroyed through its
     * loader; if not, the loader itself is destroyed. The holder stays in nativeAdLoaders with its
     * flags reset.
     */
    override fun destroyNativeAd(placement: String) {
        if (!nativeAdLoaders.containsKey(placement)) return
        nativeAdLoaders[placement]!!.apply {
            isLoading.set(false)
            loadAttempts = 0
            nativeAdLoader?.also { loader ->
                ad?.also {
                    loader.destroy(it)
                    ad = null
                } ?: loader.destroy()
                nativeAdLoader = null
            }
        }
        nativeAdsState.let {
            (it.value as HashMap<String, Any?>).remove(placement)
            it.postValue(it.value)
        }
    }

    /**
     * Iterating the map directly works because destroyNativeAd only resets holders and never
     * removes keys from nativeAdLoaders.
     */
    override fun destroyNativeAds() {
        nativeAdLoaders.forEach {
            destroyNativeAd(it.key)
        }
    }

    override fun onActivityResumed(activity: Activity) { }

    /**
     * Polls once a second until initialized, and then loads through MaxRewardedAd.getInstance for
     * the configured unit id.
     */
    override fun loadRewardedAd(activity: Activity) {
        if (!isInitialized.get()) {
            mainHandler.postDelayed({
                loadRewardedAd(activity)
            }, 1000)
            return
        }

        // Only one rewarded load runs at a time, and none starts while a loaded rewarded ad waits
        // to be shown.
        if (isRewardedLoading.get() || isRewardedLoaded.get()) return
        isRewardedLoading.set(true)
        
        val adUnitId = rewardedConfig["id"] as String
        val rewardedWrapper = MaxRewardedAdWrapper(adUnitId)
        // The wrapper is the SDK listener and the revenue listener, and it forwards load results
        // to RewardedLoadCallback.
        rewardedWrapper.listener = RewardedLoadCallback(this@MaxAdManager, 2)
        rewardedWrapper.rewardedAd =
            MaxRewardedAd.getInstance(adUnitId, activity)?.apply {
                setListener(rewardedWrapper)
            }
        rewardedWrapper.rewardedAd?.setRevenueListener(rewardedWrapper)
        rewardedWrapper.rewardedAd?.loadAd()
    }

    /**
     * Requires both a held wrapper and the loaded flag.
     */
    override fun isRewardedReady(): Boolean = rewardedAd != null && isRewardedLoaded.get()

    override fun prepareRewardedInter(activity: MainActivity, rewardCallback: RewardCallback) { }

    /** No rewarded interstitial is loaded through MAX. */
    override fun isRewardedInterstitialReady(): Boolean = false

    /**
     * Stores the callback even when no wrapper is held, and in that case nothing is shown.
     */
    override fun showRewardedAd(activity: MainActivity, rewardCallback: RewardCallback) {
        this.rewardCallback = rewardCallback

        // The same flag goes to the show listener and to RewardGrantor, so both work on one reward
        // state.
        val rewardGranted = Ref.BooleanRef()

        rewardedAd?.also {
            val adListener = AdLoadCallback(this@MaxAdManager, rewardGranted)
            val revenueListener = PaidEventForwarder(4)
            val rewardListener = RewardGrantor(rewardGranted, 2)
            // Every rewarded show is tagged with this fixed placement.
            it.placement = "reach_daily_limit"
            val rewardedAd = it.rewardedAd
            if (rewardedAd != null) {
                it.adListener = adListener
                it.revenueListener = revenueListener
                it.rewardListener = rewardListener
                rewardedAd.showAd()
            } else {
                // A wrapper without an SDK ad is reported as a failed show with an empty message.
                adListener.onAdFailedToShow(it, "")
            }
        }
    }

    /**
     * With no ad, or when disabled, the skip callback runs at once. A load is started only when
     * the ad is missing, and loadInterstitial still returns early if the manager is disabled.
     */
    override fun showInterstitial(activity: Activity, placement: String) {
        val onComplete = DefaultCallbacks.onInterstitialSkipped
        if (isDisabled.get() || interstitialAd == null) {
            onComplete.invoke()
            if (interstitialAd == null) {
                loadInterstitial(activity)
            }
            return
        }
        val adListener = InterstitialShowCallback(this@MaxAdManager, placement, activity)
        interstitialAd?.also {
            // The placement and listeners are set before showAd, so the callbacks from this show
            // see them.
            it.placement = placement
            it.adListener = adListener
            it.revenueListener = PaidEventForwarder(3)
            it.interstitialAd.showAd()
        }
    }

    /**
     * Clearing both fields lets the interstitialAd and loading guards in loadInterstitial pass on
     * the next call.
     */
    override fun resetInterstitial() {
        interstitialAd = null
        isInterstitialLoading.set(false)
    }

    /**
     * The expiry limit is 4 * 60 * 60 * 1000 = 14,400,000 ms. An ad loaded at time t is ready at t
     * + 3h59m but not at t + 4h, because the comparison is strict.
     */
    override fun isAppOpenReady(): Boolean {
        return appOpenAd != null && AppLovinSdk.getInstance(application).isInitialized
                && appOpenAd!!.isReady && (System.currentTimeMillis() - appOpenLoadTime < 4 * 60 * 60 * 1000)
    }

    /**
     * Only the banner map's "enable" decides this. A missing or non-Boolean value gives false.
     */
    override fun isEnabled(): Boolean {
        return bannerConfig["enable"] as? Boolean ?: false
    }
}
