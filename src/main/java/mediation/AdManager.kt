/*
 * Only currentActivity holds state here; every other member is abstract, so each network's
 * subclass decides how loading, readiness, showing and the gate values work.
 */
package mediation

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.remoteconfig.RemoteConfigValues
import ads.core.AdInitCallback
import com.video.downloader.activity.MainActivity
import reward.RewardCallback

/**
 * One ad network behind AdsManager (AdmobManager or MaxAdManager): its SDK start, the full-screen,
 * banner and native placements, and the gate values read from its remote config.
 */
abstract class AdManager {
    /** The main activity while it is alive, kept by AdsManager's activity callbacks. */
    var currentActivity: Activity? = null

    /**
     * Whether this network offers banners at all.
     */
    abstract fun supportsBanner(): Boolean
    /**
     * Starts the network's SDK and reports back through callback.
     */
    abstract fun initialize(callback: AdInitCallback)
    abstract fun getAdConfigs(): Map<String, Any?>
    abstract fun updateRemoteConfig(enabled: Boolean, appRemoteConfig: RemoteConfigValues)
    /**
     * App-open ads come as three calls: a load, a readiness check and a show.
     */
    abstract fun loadAppOpenAd(context: Context)
    abstract fun showAppOpenAd(activity: Activity)
    abstract fun isAppOpenReady(): Boolean
    /**
     * The container may be null.
     */
    abstract fun showBanner(context: Context, container: ViewGroup?, isRefresh: Boolean)
    abstract fun startBannerRefresh()
    abstract fun stopBannerRefresh()
    /**
     * Both observers follow owner's lifecycle, as LiveData observers do.
     */
    abstract fun observeBannerState(owner: LifecycleOwner, observer: Observer<Boolean>)
    abstract fun observeNativeAdsState(owner: LifecycleOwner, observer: Observer<HashMap<String, Any?>>)
    abstract fun destroyBanner()
    abstract fun getBannerHeight(context: Context): Int
    abstract fun loadInterstitial(activity: Activity)
    abstract fun isInterstitialReady(): Boolean
    abstract fun showInterstitial(activity: Activity, placement: String)
    abstract fun resetInterstitial()
    /**
     * These getters give the gate values; getMinCount looks up one count by key, and the Long
     * values are intervals.
     */
    abstract fun getMinAppOpenCount(): Int
    abstract fun getMinAppOpen(): Int
    abstract fun getDiffAppEnter(): Int
    abstract fun getDiffShowTimeMs(): Long
    abstract fun getAppOpenIntervalMs(): Long
    abstract fun getMinCount(key: String): Int
    abstract fun getIntervalShowMs(): Long
    abstract fun getInterstitialIntervalMs(): Long
    /**
     * Native ads are addressed by a placement string; destroyNativeAds clears them all.
     */
    abstract fun loadNativeAd(context: Context, container: Any?, placement: String)
    abstract fun destroyNativeAd(placement: String)
    abstract fun destroyNativeAds()
    abstract fun onActivityResumed(activity: Activity)
    abstract fun loadRewardedAd(activity: Activity)
    abstract fun isRewardedReady(): Boolean
    abstract fun isRewardedInterstitialReady(): Boolean
    /**
     * Both rewarded flows need the MainActivity itself and are handed the rewardCallback.
     */
    abstract fun prepareRewardedInter(activity: MainActivity, rewardCallback: RewardCallback)
    abstract fun showRewardedAd(activity: MainActivity, rewardCallback: RewardCallback)
    /**
     * Whether this network is turned on.
     */
    abstract fun isEnabled(): Boolean
}
