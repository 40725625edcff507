package best.getitdone.ads

import android.app.Activity
import android.os.Looper
import ads.core.AdInitCallback
import best.getitdone.ads.impl.admob.AdmobManager
import config.AdsConfig
import download.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    private lateinit var activity: Activity
    private lateinit var admob: AdmobManager

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // What the Application sets before the first screen: counters, the placement keys and AdMob as the network.
        AdsConfig.preferences = app.getSharedPreferences("app_analytics", 0)
        // placementKeys is static, so it is cleared to keep keys from other tests out.
        AdsManager.placementKeys.clear()
        AdsManager.placementKeys.add("download_count")
        // AdmobManager becomes AdsManager.manager before initialize and preload run through it.
        admob = AdmobManager(app, AdConfig.primaryAdConfig)
        AdsManager.manager = admob
        admob.initialize(AdInitCallback(app, 0))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdsManager.preloadAd(activity)
        // Idling lets the preload finish so isReady() holds at the start of each test.
        idle()
    }

    @Test
    fun interstitialShowsOnlyPastItsGatesThenDismissesAndRunsTheAction() {
        assertTrue(AdsManager.isReady())
        var actions = 0

        // No app open counted yet: the action runs at once and the loaded ad stays.
        AdsConfig.appOpenCount = 0
        AdsManager.showInterstitial(activity, "download", { actions++ })
        assertEquals(1, actions)
        assertTrue(AdsManager.isReady())

        // Past every gate: the action waits for the dismissal, which takes the show time.
        AdsConfig.appOpenCount = 1
        // Zeroed times put the last ad far in the past, so the interval gates pass.
        AdsManager.lastAdShownTime = 0
        AdsManager.lastInterstitialTime = 0
        AdsManager.showInterstitial(activity, "download", { actions++ })
        assertEquals(1, actions)
        idle()
        assertEquals(2, actions)
        // The dismissal records the show time, and later calls measure their interval from it.
        assertTrue(AdsManager.lastInterstitialTime > 0)

        // The next ad loaded after the dismissal, but the interval since the last one holds it back.
        assertTrue(AdsManager.isReady())
        AdsManager.showInterstitial(activity, "download", { actions++ })
        assertEquals(3, actions)
        assertTrue(AdsManager.isReady())
    }

    @Test
    fun aPlacementBelowItsCountHoldsTheInterstitialBack() {
        // A min_download_count of 2 with a stored count of 1 keeps this placement below its gate.
        admob.interstitialConfig["min_download_count"] = 2
        // commit() writes synchronously, so the count is stored before showInterstitial reads it.
        AdsConfig.preferences.edit().putLong("download_count", 1).commit()
        AdsConfig.appOpenCount = 1
        AdsManager.lastAdShownTime = 0
        AdsManager.lastInterstitialTime = 0
        var actions = 0
        AdsManager.showInterstitial(activity, "download", { actions++ })
        assertEquals(1, actions)
        assertTrue(AdsManager.isReady())
    }

    @Test
    fun nativePlacementIsPublishedUntilHidden() {
        // A native placement is published in nativeAdsStateLiveData under its name, and hiding it
        // removes that key.
        AdsManager.showNativeAd(activity, null, "home")
        idle()
        assertTrue(admob.nativeAdsStateLiveData.value!!["home"] != null)
        AdsManager.hideAdPlacement("home")
        idle()
        assertTrue(admob.nativeAdsStateLiveData.value!!["home"] == null)
    }
}
