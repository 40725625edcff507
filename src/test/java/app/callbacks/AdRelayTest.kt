/*
 * Runs the small Runnable tasks that relay ad events to LevelPlay listeners and records every call
 * in one shared list. A single equality check then shows both which callbacks fired and in what
 * order. The test sets the interstitial listener on u5_2's c and the rewarded listeners on oa_2's
 * d, or on oa_2's c for the manual load-failure case.
 */
package app.callbacks

import com.ironsource.oa_2
import com.ironsource.u5_2
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdRelayTest {
    /**
     * Holds event names paired with the AdInfo passed, or a bare error object. JUnit makes a new
     * test instance for each method, so the list starts empty in each test.
     */
    private val events = ArrayList<Any?>()

    private fun rewardedListener() = object : LevelPlayRewardedVideoListener {
        override fun onAdAvailable(adInfo: AdInfo?) { events += "available" to adInfo }
        override fun onAdUnavailable() { events += "unavailable" }
        override fun onAdOpened(adInfo: AdInfo?) { events += "opened" to adInfo }
        override fun onAdClosed(adInfo: AdInfo?) { events += "closed" to adInfo }
    }

    @Test
    fun interstitialCloseFallsBackToTheLastAdInfo() {
        val last = AdInfo()
        val manager = u5_2().apply {
            a = last
            c = object : LevelPlayInterstitialListener {
                override fun onAdOpened(adInfo: AdInfo?) { events += "opened" to adInfo }
                override fun onAdShowSucceeded(adInfo: AdInfo?) { events += "shown" to adInfo }
                override fun onAdClosed(adInfo: AdInfo?) { events += "closed" to adInfo }
            }
        }
        // The task gets null as its AdInfo, yet the expected list shows the close carrying the
        // AdInfo the test stored in the manager's a field.
        InterstitialAdClosedTask(manager, null).run()
        val own = AdInfo()
        // Given an AdInfo of its own, the opened notice passes that one on unchanged.
        InterstitialOpenedNotifier(manager, own).run()
        assertEquals(listOf("closed" to last, "opened" to own), events)
    }

    @Test
    fun rewardedAvailabilityAndLoadFailureReachTheListener() {
        val info = AdInfo()
        val manager = oa_2().apply { d = rewardedListener() }
        // true relays onAdAvailable with the info. false relays onAdUnavailable, which takes no
        // argument, so only the bare name is recorded.
        AdAvailabilityTask(manager, true, info).run()
        AdAvailabilityTask(manager, false, null).run()
        // Without a listener nothing is relayed.
        AdAvailabilityTask(oa_2(), true, info).run()
        assertEquals(listOf("available" to info, "unavailable"), events)

        // A load failure goes to the manual listener's onAdLoadFailed. assertSame checks that the
        // very error object arrives.
        val error = IronSourceError(509, "no fill")
        val manual = oa_2().apply {
            c = object : LevelPlayRewardedVideoManualListener {
                override fun onAdLoadFailed(error: IronSourceError?) { events += error }
                override fun onAdOpened(adInfo: AdInfo?) {}
                override fun onAdClosed(adInfo: AdInfo?) {}
            }
        }
        RewardedAdLoadFailedNotifier(manual, error).run()
        assertSame(error, events.last())
    }
}
