/*
 * Checks that NativeAdEventRunnable forwards a native ad event to the ad's listener according to
 * its third argument: 0 calls onAdClicked and 1 calls onAdImpression, each with the same AdInfo
 * instance. The listener records every callback in events as a name and AdInfo pair. Comparing the
 * whole list therefore checks the order and the count of calls as well.
 */
package ironsource.nativead

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdEventRunnableTest {
    private val events = ArrayList<Any?>()

    @Test
    fun nativeAdEventTypeZeroIsAClickAndOthersAnImpression() {
        val info = AdInfo()
        val ad = LevelPlayNativeAd(object : LevelPlayNativeAdListener {
            override fun onAdLoaded(nativeAd: LevelPlayNativeAd?, adInfo: AdInfo?) {}
            override fun onAdLoadFailed(nativeAd: LevelPlayNativeAd?, error: IronSourceError?) {}
            override fun onAdClicked(nativeAd: LevelPlayNativeAd?, adInfo: AdInfo?) { events += "clicked" to adInfo }
            override fun onAdImpression(nativeAd: LevelPlayNativeAd?, adInfo: AdInfo?) { events += "impression" to adInfo }
        })
        NativeAdEventRunnable(ad, info, 0).run()
        NativeAdEventRunnable(ad, info, 1).run()
        assertEquals(listOf("clicked" to info, "impression" to info), events)
    }
}
