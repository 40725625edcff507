package app.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.media2.StandInSites
import app.shop.DownloadQualitySheet
import app.shop.InvalidUrlBottomSheet
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 3: a link handed to home (MainActivity.showHomeFragment, as the share and push paths do) is
 * checked and parsed by ActionHandler and UrlResultObserver; the result is the quality sheet or
 * InvalidUrlBottomSheet.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeFragmentTest {
    private val sites get() = StandInSites.shared
    private var started: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** Home observes app-wide LiveData (MediaSourceUtils.updates): a test's screen goes away with it. */
    @After
    fun tearDown() {
        started?.pause()?.stop()?.destroy()
    }

    private fun home(link: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        activity.showHomeFragment(link, false, false)
        return activity
    }

    private fun <T : Any> waitFor(what: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        fail("nothing came")
        throw AssertionError()
    }

    @Test
    fun aLinkOfASiteIsParsedAndOpensTheQualitySheet() {
        sites.instagramPosts["C0ffee1"] = StandInSites.Video("https://www.instagram.com/media/c0ffee1.mp4", 720, 1280)
        val activity = home("https://www.instagram.com/p/C0ffee1/")
        val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag("BottomSheetDownload") as DownloadQualitySheet? }
        assertEquals(listOf("https://www.instagram.com/media/c0ffee1.mp4"), sheet.mediaInfos.map { it.videoUrl })
        assertEquals(1, sheet.qualityList.adapter!!.itemCount)
        // The result took the loading flag down again, so the download button is usable.
        val fragment = activity.supportFragmentManager.findFragmentByTag("FragmentHome") as HomeFragment
        assertEquals(true, fragment.binding.fabPrimary.isEnabled)
    }

    @Test
    fun aLinkNoParserTakesOpensInvalidUrlBottomSheet() {
        val activity = home("https://example.com/watch/1")
        val fragment = waitFor { activity.supportFragmentManager.findFragmentByTag("FragmentHome") as HomeFragment? }
        waitFor { fragment.childFragmentManager.findFragmentByTag("InvalidUrlBottomSheet") as InvalidUrlBottomSheet? }
        // The loading flag never went up: nothing was fetched, so the download button stays usable.
        assertEquals(true, fragment.binding.fabPrimary.isEnabled)
    }

    /** A later open shows no tutorial mask, so home's icons open their screens. */
    @Test
    fun aLaterOpensIconsOpenSettingsAndHistory() {
        val activity = home("")
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container)
        waitFor { shown() as? HomeFragment }.binding.ivIcon4.performClick()
        waitFor { shown() as? SettingsFragment }
        activity.onBackPressed()
        waitFor { shown() as? HomeFragment }.binding.ivIcon1.performClick()
        waitFor { shown() as? DownloadedHistoryFragment }
    }
}
