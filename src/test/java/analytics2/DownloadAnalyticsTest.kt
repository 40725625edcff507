/*
 * Checks that DownloadAnalytics counts only download_link_start events, both in its in-memory
 * counter and in the count stored through AdsConfig's shared preferences.
 */
package analytics2

import android.content.Context
import analytics.AppsFlyerTracker
import config.AdsConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadAnalyticsTest {

    @Test
    fun downloadStartsAreCountedAndSaved() {
        val app = RuntimeEnvironment.getApplication()
        AppsFlyerTracker.application = app
        // AdsConfig gets the app_analytics preferences file so the saved count has somewhere to
        // go, and the in-memory counter starts from zero.
        AdsConfig.preferences = app.getSharedPreferences("app_analytics", Context.MODE_PRIVATE)
        DownloadAnalytics.downloadCount = 0
        DownloadAnalytics.logDownloadResult("download_link_start", "https://x.example/v.mp4", "video/mp4", null)
        DownloadAnalytics.logDownloadResult("download_link_done", "https://x.example/v.mp4", "video/mp4", null)
        DownloadAnalytics.logDownloadResult("download_link_start", "https://x.example/w.mp4", "video/mp4", null)
        // Two starts and one done give 2, so the done event adds nothing to either count.
        assertEquals(2L, DownloadAnalytics.downloadCount)
        assertEquals(2L, AdsConfig.getCount("download_count"))
    }
}
