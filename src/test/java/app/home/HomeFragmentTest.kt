package app.home

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import app.media.MediaInfo
import app.media2.StandInSites
import app.shop.DownloadQualitySheet
import app.shop.InvalidUrlBottomSheet
import app.ui.assertViewsApart
import app.ui.list.TaskViewHolder
import com.all.social.video.downloader.R
import com.liulishuo.okdownload.OkDownloadProvider
import com.video.downloader.data.AppDatabase
import com.video.downloader.activity.MainActivity
import db.ServiceLocator
import download.DownloadsProvider
import download.MediaDownloadManager
import download.MediaHost
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
 * A link handed to home (MainActivity.showHomeFragment, as the share and push paths do) is
 * checked and parsed by ActionHandler and UrlResultObserver; the result is the quality sheet or
 * InvalidUrlBottomSheet. A failed row's retry on home; home's icons, and back.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HomeFragmentTest {
    /**
     * Site answers come from StandInSites.shared, which each test fills with the entries it needs.
     */
    private val sites get() = StandInSites.shared
    private var started: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** Home observes app-wide LiveData (MediaSourceUtils.updates): a test's screen goes away with it. */
    @After
    fun tearDown() {
        started?.pause()?.stop()?.destroy()
    }

    private fun home(link: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        // The active network gets internet on Wi-Fi, so the link check sees a connection.
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        activity.showHomeFragment(link, false, false)
        return activity
    }

    /**
     * Polls up to 200 rounds of idling plus 50 ms sleep, about 10 s. fail throws, and the throw
     * after it only satisfies the return type.
     */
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
        // The post id in the link, C0ffee1, keys this entry. One video means one quality row.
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
    fun aLinkSharedInWhileHomeShowsOpensItsQualitySheet() {
        // The short link t.co/sh4re resolves to this tweet, whose one 640x360 video is expected in
        // the sheet.
        sites.twitterShortLinks["sh4re"] = "https://twitter.com/someone/status/1234567890123456780"
        sites.tweets["1234567890123456780"] = listOf(StandInSites.Video("https://video.twimg.test/vid/640x360/s.mp4", 640, 360, 832000))
        val activity = home("")
        waitFor { activity.supportFragmentManager.findFragmentByTag("FragmentHome") as HomeFragment? }
        // ShareLandingActivity starts the singleTask MainActivity, which is running: it gets the link as a new intent.
        started!!.newIntent(Intent(activity, MainActivity::class.java).putExtra(Intent.EXTRA_TEXT, "https://t.co/sh4re"))
        val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag("BottomSheetDownload") as DownloadQualitySheet? }
        assertEquals(listOf("https://video.twimg.test/vid/640x360/s.mp4"), sheet.mediaInfos.map { it.videoUrl })
    }

    @Test
    fun aFailedRowsRetryOnHomeDownloadsItToTheEnd() {
        // 30,000 bytes of index mod 247, so a misplaced chunk fails the byte compare. failures = 1
        // is what leaves a row showing retry.
        val body = ByteArray(30_000) { (it % 247).toByte() }
        val host = MediaHost(body, failures = 1)
        // The singletons of an earlier test's application are dropped, so this one's are made.
        AppDatabase.INSTANCE = null
        MediaDownloadManager.instance = null
        // Both providers are set up by hand. media then maps the saved localUri to its file.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        val media = Robolectric.setupContentProvider(DownloadsProvider::class.java, "media")
        val activity = home("")
        val fragment = waitFor { activity.supportFragmentManager.findFragmentByTag("FragmentHome") as HomeFragment? }
        val manager = ServiceLocator.getInstance().getDownloadManager()
        val info = MediaInfo(
            key = "retry1", source = "instagram", videoUrl = host.url("retry1.mp4"),
            audioUrl = "", type = "video/mp4",
        )
        manager.startDownload(info, true)
        val list = fragment.binding.rvDownloads
        // Measured and laid out each round, because the row's retry button only shows once the
        // download has failed.
        val row = waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            (list.findViewHolderForAdapterPosition(0) as TaskViewHolder?)?.takeIf { it.retryButton.visibility == View.VISIBLE }
        }
        // Home with a row on a phone's screen: the bar, the link field, the list and the buttons each at its own place.
        assertViewsApart(fragment.requireView())
        row.retryButton.performClick()
        waitFor { info.takeIf { manager.isCompleted(it) } }
        // The saved file must equal the served body byte for byte.
        assertArrayEquals(body, media.file(Uri.parse(info.localUri)).readBytes())
        // Stops the host's server so it does not outlast the test.
        host.server.stop(0)
    }

    @Test
    fun aLinkNoParserTakesOpensInvalidUrlBottomSheet() {
        // No parser takes this link, so no fetch starts.
        val activity = home("https://example.com/watch/1")
        val fragment = waitFor { activity.supportFragmentManager.findFragmentByTag("FragmentHome") as HomeFragment? }
        waitFor { fragment.childFragmentManager.findFragmentByTag("InvalidUrlBottomSheet") as InvalidUrlBottomSheet? }
        // The loading flag never went up: nothing was fetched, so the download button stays usable.
        assertEquals(true, fragment.binding.fabPrimary.isEnabled)
    }

    /** A later open shows no tutorial mask, so home's icons open their screens; back retraces them. */
    @Test
    fun aLaterOpensIconsOpenSettingsAndHistory() {
        val activity = home("")
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container)
        waitFor { shown() as? HomeFragment }.binding.ivIcon4.performClick()
        val settings = waitFor { shown() as? SettingsFragment }
        assertViewsApart(settings.requireView())
        // The +1 is there because list positions are one ahead of indexes in adapter.items.
        val language = settings.adapter.items.indexOfFirst { it.title == activity.getString(R.string.settings_language) } + 1
        settings.binding.list.findViewHolderForAdapterPosition(language)!!.itemView.performClick()
        waitFor { shown() as? SelectLanguageFragment }
        // Each back press goes one screen back: language, then settings, then home.
        activity.onBackPressed()
        waitFor { shown() as? SettingsFragment }
        activity.onBackPressed()
        waitFor { shown() as? HomeFragment }.binding.ivIcon1.performClick()
        assertViewsApart(waitFor { shown() as? DownloadedHistoryFragment }.requireView())
    }
}
