/*
 * Runs the AdMob side of the app's ads through the AdManager contract. It starts the Mobile Ads
 * SDK and keeps one copy of each format's config, seeded from the defaults and replaced by remote
 * config. Each format is loaded and shown with the ad unit id in its config. Banner, native,
 * interstitial and rewarded loads made before initialized is set post themselves again one second
 * later. Most loads are skipped while a load of that format is in flight or an ad is held. The
 * callbacks built here are given this manager, and native ads are published per placement as
 * AdSlots in a shared map.
 */
package best.getitdone.ads.impl.admob

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import ads.AdSlot
import ads.admob.callback.AdRevenueParser
import ads.admob.callback.AdmobAppOpenLoadCallback
import ads.admob.callback.AdmobInitListener
import ads.admob.callback.BannerAdHolder
import ads.admob.callback.BannerAdListener
import ads.admob.callback.FullScreenAdCallback
import ads.admob.callback.FullScreenCallbackAdapter
import ads.admob.callback.InterstitialAdHolder
import ads.admob.callback.InterstitialLoadCallback
import ads.admob.callback.InterstitialLoadCallback2
import ads.admob.callback.InterstitialShowCallback
import ads.admob.callback.NativeAdHolder
import ads.admob.callback.NativeAdListener
import ads.admob.callback.PaidEventForwarder
import ads.admob.callback.RewardGrantor
import ads.admob.callback.RewardedAdHolder
import ads.admob.callback.RewardedAdLoadAdapter
import ads.admob.callback.RewardedCloseListener
import ads.admob.callback.RewardedInterstitialAdHolder
import ads.admob.callback.RewardedInterstitialLoadAdapter
import ads.admob.callback.RewardedLoadCallback
import ads.core.AdInitCallback
import ads.core.DefaultCallbacks
import app.ads.model.AdFormat
import app.remoteconfig.RemoteConfigValues
import com.bumptech.glide.d_2
import config.AdsConfig
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.internal.ads.xn
import com.video.downloader.activity.MainActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.min
import mediation.AdManager
import mediation.MediationConfig
import reward.RewardCallback

/**
 * AdMob behind AdsManager: banner, native, interstitial, rewarded, rewarded-interstitial and app-open
 * ads from the "admob" mediation config, each reloaded after it is shown and retried after a failed load.
 */
class AdmobManager(val application: Application, defaultConfigs: MediationConfig) : AdManager() {

    /**
     * Read by the loads: while it is false, each one posts itself again after one second.
     */
    val initialized = AtomicBoolean(false)
    val mainHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * When set, the banner, native, interstitial and app-open calls return early, and a native ad
     * that arrives during a load is destroyed instead of kept.
     */
    val adsDisabled = AtomicBoolean(false)
    /**
     * In-flight flags, one for each format. Each is set before its load starts, so a second call
     * made before the result arrives returns at once.
     */
    val bannerLoading = AtomicBoolean(false)
    val interstitialLoading = AtomicBoolean(false)
    val rewardedLoading = AtomicBoolean(false)
    val rewardedInterLoading = AtomicBoolean(false)

    /** Banner shown (true after an impression) or gone. */
    val loadingStateLiveData = MutableLiveData(false)
    /**
     * Maps each placement to the AdSlot of its loaded native ad. The one map instance is changed
     * in place and posted again, so every observer sees that same map.
     */
    val nativeAdsStateLiveData = MutableLiveData(HashMap<String, Any?>())

    /**
     * Set as soon as showBanner starts a load, so destroyBanner can reach a banner that is still
     * loading.
     */
    internal var bannerAd: BannerAdHolder? = null
    /**
     * loadInterstitial does not set this field. While it is non-null, new loads are skipped, and
     * resetInterstitial clears it.
     */
    var interstitialAd: InterstitialAdHolder? = null
    var rewardedAd: RewardedAdHolder? = null
    var rewardedInterAd: RewardedInterstitialAdHolder? = null
    var appOpenAd: AppOpenAd? = null
    /**
     * Load time in milliseconds, read by isAppOpenReady against its four-hour limit.
     */
    var appOpenLoadTime = 0L
    /**
     * While true, showAppOpenAd returns at once, so a second app-open show cannot start over the
     * first.
     */
    var isAppOpenShowing = false
    /** One holder per native placement: its ad, loading flag and failed-load count. */
    val nativeHolders = HashMap<String, NativeAdHolder>()

    // Load retries: each failure waits 5 s times the attempt count, at most 15 s.
    var appOpenRetryCount = 0
    var bannerRetryCount = 0
    var interstitialRetryCount = 0
    var rewardedRetryCount = 0
    var rewardedInterRetryCount = 0

    /**
     * Each config is a copy made by the LinkedHashMap copy constructor. Remote updates change
     * these copies and leave defaultConfigs as they were.
     */
    val bannerConfig = LinkedHashMap<String, Any>(defaultConfigs.bannerConfig)
    val nativeConfig = LinkedHashMap<String, Any>(defaultConfigs.nativeConfig)
    val appOpenConfig = LinkedHashMap<String, Any>(defaultConfigs.appOpenConfig)
    val interstitialConfig = LinkedHashMap<String, Any>(defaultConfigs.interstitialConfig)
    val rewardedConfig = LinkedHashMap<String, Any>(defaultConfigs.rewardedConfig)
    val rewardedInterConfig = LinkedHashMap<String, Any>(defaultConfigs.rewardedInterConfig)

    /**
     * A fresh request with no extras is built for every load.
     */
    private fun request() = AdRequest.Builder().build()

    override fun supportsBanner(): Boolean = true

    override fun initialize(callback: AdInitCallback) {
        // MobileAds.initialize reports completion to the listener, which is given this manager and
        // the caller's callback.
        MobileAds.initialize(application, AdmobInitListener(this, callback))
    }

    /**
     * Uses the same six keys that updateRemoteConfig reads.
     */
    override fun getAdConfigs(): Map<String, Any?> = mapOf(
        "admob_banner_ads" to d_2.s(bannerConfig),
        "admob_native_ads" to d_2.s(nativeConfig),
        "admob_app_open_ads" to d_2.s(appOpenConfig),
        "admob_interstitial_ads" to d_2.s(interstitialConfig),
        "admob_rewarded_ads" to d_2.s(rewardedConfig),
        "admob_rewarded_inters_ads" to d_2.s(rewardedInterConfig),
    )

    /** A remote block replaces its config only when it parses to a map with an "id". */
    override fun updateRemoteConfig(enabled: Boolean, appRemoteConfig: RemoteConfigValues) {
        for ((key, config) in listOf(
            "admob_banner_ads" to bannerConfig, "admob_native_ads" to nativeConfig,
            "admob_app_open_ads" to appOpenConfig, "admob_interstitial_ads" to interstitialConfig,
            "admob_rewarded_ads" to rewardedConfig, "admob_rewarded_inters_ads" to rewardedInterConfig,
        )) {
            val value = appRemoteConfig.getString2(key)
            // An empty string leaves this format's config as it was.
            if (value.isEmpty()) continue
            val map = d_2.A(value) ?: continue
            if (map["id"] == null) continue
            // A valid block replaces the config entirely: keys it lacks are dropped instead of
            // kept from the defaults, and null values are skipped. For example, a banner block
            // holding only id and enable loses any default size, so showBanner falls back to
            // adaptive.
            config.clear()
            map.forEach { (k, v) -> if (v != null) config[k] = v }
        }
    }

    override fun loadAppOpenAd(context: Context) {
        // Ready means an ad is held and was loaded less than 14,400,000 ms (four hours) ago. So a
        // held ad that is older than that is loaded again.
        if (adsDisabled.get() || isAppOpenReady()) return
        AppOpenAd.load(context, appOpenConfig["id"] as String, request(), AdmobAppOpenLoadCallback(this))
    }

    override fun showAppOpenAd(activity: Activity) {
        if (adsDisabled.get() || isAppOpenShowing || !isAppOpenReady()) return
        // isAppOpenReady, just above, has checked that appOpenAd is non-null.
        val ad = appOpenAd!!
        // A new content callback is attached for every show, built from this manager and the
        // application context.
        ad.fullScreenContentCallback = FullScreenAdCallback(this, activity.applicationContext, Ref.ObjectRef())
        ad.setOnPaidEventListener { value ->
            AdsConfig.logAdRevenue(AdRevenueParser.buildAdRevenue(AdFormat.APP_OPEN, "app_open", value, ad.responseInfo))
        }
        ad.show(activity)
    }

    /** A loaded app-open ad is used for four hours. */
    override fun isAppOpenReady(): Boolean =
        appOpenAd != null && System.currentTimeMillis() - appOpenLoadTime < 4 * 60 * 60 * 1000

    override fun showBanner(context: Context, container: ViewGroup?, isRefresh: Boolean) {
        if (adsDisabled.get()) return
        if (!initialized.get()) {
            // The retry passes isRefresh as false, so a refresh asked for before initialization
            // becomes a plain load.
            mainHandler?.postDelayed({ showBanner(context, container, false) }, 1000)
            return
        }
        if (bannerLoading.get()) return
        // A refresh destroys the current banner and loads a new one. Otherwise a banner that is
        // already loaded is kept and no load starts.
        if (isRefresh) destroyBanner() else if (bannerAd?.loaded?.get() == true) return
        bannerLoading.set(true)
        // The config must hold a string id, or the cast throws. The size falls back to adaptive
        // when the config has none.
        val holder = BannerAdHolder(context, bannerConfig["id"] as String, bannerConfig["size"] as String? ?: "adaptive", false)
        holder.listener = BannerAdListener(this, 0)
        holder.loading.set(true)
        bannerAd = holder
        holder.adView?.loadAd(request())
        // The view joins the container straight away, before its ad has loaded.
        if (container != null) container.addView(holder.adView)
    }

    override fun startBannerRefresh() {
        // Resume and pause act on the held AdView; with no banner held they do nothing.
        bannerAd?.adView?.resume()
    }

    override fun stopBannerRefresh() {
        bannerAd?.adView?.pause()
    }

    override fun observeBannerState(owner: LifecycleOwner, observer: Observer<Boolean>) {
        loadingStateLiveData.observe(owner, observer)
    }

    override fun observeNativeAdsState(owner: LifecycleOwner, observer: Observer<HashMap<String, Any?>>) {
        nativeAdsStateLiveData.observe(owner, observer)
    }

    override fun destroyBanner() {
        // Clears the in-flight flag as well, so a banner destroyed mid-load does not block the
        // next showBanner.
        bannerLoading.set(false)
        bannerAd?.adView?.let { view -> (view.parent as? ViewGroup)?.removeView(view); view.destroy() }
        bannerAd = null
        // postValue delivers false to observers on the main thread, whichever thread calls
        // destroyBanner.
        loadingStateLiveData.postValue(false)
    }

    /**
     * Zero when no banner is held.
     */
    override fun getBannerHeight(context: Context): Int = bannerAd?.adView?.adSize?.getHeightInPixels(context) ?: 0

    override fun loadInterstitial(activity: Activity) {
        if (adsDisabled.get()) return
        if (!initialized.get()) {
            mainHandler?.postDelayed({ loadInterstitial(activity) }, 1000)
            return
        }
        // A held ad ends the call. The flag covers the time until the load result arrives.
        if (interstitialLoading.get() || interstitialAd != null) return
        // Loads happen only when the config's enable value is the boolean true. A missing key or
        // any other value turns interstitials off.
        if (interstitialConfig["enable"] as? Boolean != true) return
        interstitialLoading.set(true)
        val holder = InterstitialAdHolder(interstitialConfig["id"] as String)
        holder.listener = InterstitialLoadCallback(this, 0)
        holder.isLoading.set(true)
        // The holder goes only to the load callback here.
        InterstitialAd.load(activity, holder.adUnitId, request(), InterstitialLoadCallback2(holder, 0))
    }

    override fun isInterstitialReady(): Boolean = interstitialAd != null

    override fun showInterstitial(activity: Activity, placement: String) {
        val holder = interstitialAd
        val ad = holder?.interstitialAd
        // With nothing to show, the skip callback runs so the caller's flow carries on. A load
        // starts only when no holder is held.
        if (adsDisabled.get() || holder == null || ad == null) {
            DefaultCallbacks.onInterstitialSkipped.invoke()
            if (holder == null) loadInterstitial(activity)
            return
        }
        // The show-time callbacks are set on the holder for every show, so they carry this
        // activity and placement.
        holder.callback = InterstitialShowCallback(this, activity, placement)
        holder.scope = PaidEventForwarder(0)
        ad.fullScreenContentCallback = FullScreenCallbackAdapter(holder, FullScreenCallbackAdapter.KIND_INTERSTITIAL)
        ad.setOnPaidEventListener { value ->
            holder.scope?.onPaidEvent(holder, AdRevenueParser.buildAdRevenue(AdFormat.INTERSTITIAL, placement, value, ad.responseInfo))
        }
        ad.show(activity)
    }

    /**
     * Clearing both the ad and the flag lets the next loadInterstitial start a load.
     */
    override fun resetInterstitial() {
        interstitialAd = null
        interstitialLoading.set(false)
    }

    override fun getMinAppOpenCount(): Int = getMinCount("app_open")

    /**
     * Config numbers can arrive as any Number and are read through toInt or toLong, so a stored
     * 2.0 gives 2. Missing or non-numeric values give the default written after the elvis.
     */
    override fun getMinAppOpen(): Int = (appOpenConfig["min_app_open"] as? Number)?.toInt() ?: 0

    override fun getDiffAppEnter(): Int = (appOpenConfig["diff_app_enter"] as? Number)?.toInt() ?: 2

    override fun getDiffShowTimeMs(): Long = (appOpenConfig["diff_show_time"] as? Number)?.toLong() ?: 30_000L

    /**
     * The cross-format gaps are read from the other format's config: this app-open gap comes from
     * the interstitial config, and getInterstitialIntervalMs reads the app-open config.
     */
    override fun getAppOpenIntervalMs(): Long =
        (interstitialConfig["interval_show_with_app_open"] as? Number)?.toLong() ?: 10_000L

    /**
     * The key is built from the argument. getMinCount("app_open") reads min_app_open from the
     * interstitial config, while getMinAppOpen reads a key of that name from the app-open config.
     */
    override fun getMinCount(key: String): Int = (interstitialConfig["min_$key"] as? Number)?.toInt() ?: 0

    override fun getIntervalShowMs(): Long = (interstitialConfig["interval_show"] as? Number)?.toLong() ?: 15_000L

    override fun getInterstitialIntervalMs(): Long =
        (appOpenConfig["interval_show_with_interstitial"] as? Number)?.toLong() ?: 30_000L

    /** One native ad per placement, published in nativeAdsStateLiveData as an AdSlot. */
    override fun loadNativeAd(context: Context, container: Any?, placement: String) {
        if (adsDisabled.get()) return
        if (!initialized.get()) {
            mainHandler?.postDelayed({ loadNativeAd(context, container, placement) }, 1000)
            return
        }
        // getOrPut keeps one holder for each placement. compareAndSet checks and claims the
        // loading flag in one step, so two calls for one placement start only one load.
        val holder = nativeHolders.getOrPut(placement) { NativeAdHolder() }
        if (holder.nativeAd != null || !holder.isLoading.compareAndSet(false, true)) return
        val holderRef = Ref.ObjectRef<NativeAdHolder>().apply { element = holder }
        AdLoader.Builder(context, nativeConfig["id"] as String)
            .forNativeAd { ad ->
                holder.isLoading.set(false)
                // Ads were turned off during the load, so the ad that arrived is destroyed and
                // never published.
                if (adsDisabled.get()) {
                    ad.destroy()
                } else {
                    holder.nativeAd = ad
                    holder.retryCount = 0
                    ad.setOnPaidEventListener { value ->
                        AdsConfig.logAdRevenue(AdRevenueParser.buildAdRevenue(AdFormat.NATIVE, placement, value, ad.responseInfo))
                    }
                    // value is never null here, because within this class the LiveData starts with
                    // a map and is only posted that same map.
                    nativeAdsStateLiveData.value!![placement] = AdSlot(ad)
                    // Posting the same map runs the observers again even though the instance is
                    // unchanged.
                    nativeAdsStateLiveData.postValue(nativeAdsStateLiveData.value)
                }
            }
            // A failed load clears the holder and is retried after 5, 10, then 15 s.
            .withAdListener(NativeAdListener(holderRef, this, placement, container))
            .build()
            .loadAd(request())
    }

    override fun destroyNativeAd(placement: String) {
        // Removing the holder lets the next loadNativeAd for this placement start afresh.
        nativeHolders.remove(placement)?.nativeAd?.destroy()
        nativeAdsStateLiveData.value!!.remove(placement)
        nativeAdsStateLiveData.postValue(nativeAdsStateLiveData.value)
    }

    override fun destroyNativeAds() {
        // The keys are copied first because destroyNativeAd removes entries from nativeHolders,
        // which would break iteration over the live key set.
        nativeHolders.keys.toList().forEach { destroyNativeAd(it) }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun loadRewardedAd(activity: Activity) {
        if (!initialized.get()) {
            mainHandler?.postDelayed({ loadRewardedAd(activity) }, 1000)
            return
        }
        if (rewardedLoading.get() || rewardedAd != null) return
        rewardedLoading.set(true)
        val holder = RewardedAdHolder(rewardedConfig["id"] as String)
        // The same RewardedLoadCallback serves both rewarded formats: kind 0 here, and kind 1 for
        // the rewarded interstitial.
        holder.listener = RewardedLoadCallback(this, 0)
        holder.isLoading.set(true)
        RewardedAd.load(activity, holder.adUnitId, request(), RewardedAdLoadAdapter(holder, RewardedAdLoadAdapter.KIND_REWARDED))
    }

    fun loadRewardedInterstitialAd(activity: Activity) {
        if (!initialized.get()) {
            mainHandler?.postDelayed({ loadRewardedInterstitialAd(activity) }, 1000)
            return
        }
        if (rewardedInterLoading.get() || rewardedInterAd != null) return
        rewardedInterLoading.set(true)
        val holder = RewardedInterstitialAdHolder(rewardedInterConfig["id"] as String)
        holder.listener = RewardedLoadCallback(this, 1)
        holder.isLoading.set(true)
        RewardedInterstitialAd.load(activity, holder.adUnitId, request(), RewardedInterstitialLoadAdapter(holder))
    }

    override fun isRewardedReady(): Boolean = rewardedAd?.rewardedAd != null

    override fun isRewardedInterstitialReady(): Boolean = rewardedInterAd?.rewardedInterstitialAd != null

    /** Shows the rewarded interstitial; [rewardCallback] runs on close when the reward was earned. */
    override fun prepareRewardedInter(activity: MainActivity, rewardCallback: RewardCallback) {
        val holder = rewardedInterAd
        val ad = holder?.rewardedInterstitialAd
        if (holder == null || ad == null) {
            // With nothing loaded, a load is started and the call ends without showing an ad or
            // running rewardCallback. A later call can then show the ad.
            loadRewardedInterstitialAd(activity)
            return
        }
        // The same flag is given to the close listener and to the grantor, and this link carries
        // the earned reward through to the close handling.
        val rewarded = Ref.BooleanRef()
        holder.callback = RewardedCloseListener(rewarded, rewardCallback, this, activity, 1)
        holder.contentCallback = RewardGrantor(rewarded, 1)
        holder.scope = PaidEventForwarder(2)
        ad.fullScreenContentCallback = FullScreenCallbackAdapter(holder, FullScreenCallbackAdapter.KIND_RI)
        ad.setOnPaidEventListener { value ->
            holder.scope?.onPaidEvent(holder, AdRevenueParser.buildAdRevenue(AdFormat.REWARDED_INTERS, "reach_daily_limit", value, ad.responseInfo))
        }
        // The reward listener passed to show goes through contentCallback, so it uses whatever
        // grantor the holder has when the reward fires.
        ad.show(activity) { holder.contentCallback?.onDailyLimitReached(holder) }
    }

    /** Shows the rewarded ad; [rewardCallback] runs on close when the reward was earned. */
    override fun showRewardedAd(activity: MainActivity, rewardCallback: RewardCallback) {
        val holder = rewardedAd
        val ad = holder?.rewardedAd
        if (holder == null || ad == null) {
            // Same as the rewarded interstitial: with nothing loaded, the call only starts a load.
            loadRewardedAd(activity)
            return
        }
        val rewarded = Ref.BooleanRef()
        holder.callback = RewardedCloseListener(rewarded, rewardCallback, this, activity, 0)
        holder.contentCallback = RewardGrantor(rewarded, 0)
        holder.scope = PaidEventForwarder(1)
        ad.fullScreenContentCallback = FullScreenCallbackAdapter(holder, FullScreenCallbackAdapter.KIND_REWARDED)
        ad.setOnPaidEventListener { value ->
            holder.scope?.onPaidEvent(holder, AdRevenueParser.buildAdRevenue(AdFormat.REWARDED_VIDEO, "reach_daily_limit", value, ad.responseInfo))
        }
        ad.show(activity) { holder.contentCallback?.onDailyLimitReached(holder) }
    }

    /** Banners are on unless the banner config turns them off. */
    override fun isEnabled(): Boolean = bannerConfig["enable"] as? Boolean ?: true
}
