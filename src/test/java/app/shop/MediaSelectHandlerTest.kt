/*
 * Runs MainActivity under Robolectric on an Instagram post URL whose video is registered in
 * StandInSites.shared. Each test waits for the quality sheet, clicks its first row, and checks
 * whether the key reaches the download manager's pending list or is held back. A mobile-data
 * confirm dialog or the daily-limit dialog can hold it back. The tests set the static
 * DownloadAnalytics.lastDownloadTime as the day's count and downloadStartTime as the day's start
 * before opening the screen. The controller kept in started lets tearDown and the recreate step
 * reach the same activity.
 */
package app.shop

import analytics2.DownloadAnalytics
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import ads.core.AdInitCallback
import app.media2.StandInSites
import app.ui.assertViewsApart
import best.getitdone.ads.AdsManager
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.activity.MainActivity
import db.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A quality picked on the sheet goes through MediaSelectHandler to MainActivity.startDownload,
 * unless the free daily downloads (free_daily_download, counted per local day) are used up.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MediaSelectHandlerTest {
    private val sites get() = StandInSites.shared
    /**
     * It is set in sheet() and stays null in a test that never opens the screen, so tearDown then
     * does nothing.
     */
    private var started: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** Home observes app-wide LiveData (MediaSourceUtils.updates): a test's screen goes away with it. */
    @After
    fun tearDown() {
        started?.pause()?.stop()?.destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs up to 200 rounds of idling the looper, checking, and sleeping 50 ms, which allows about
     * 10 s. It returns the first non-null value it gets.
     */
    private fun <T : Any> waitFor(what: () -> T?): T {
        repeat(200) {
            idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        fail("nothing came")
        // JUnit's fail is seen from Kotlin as returning Unit, so this throw makes the function
        // type-check as returning T.
        throw AssertionError()
    }

    /** Home on Wi-Fi (or the given transport) with the sheet of one Instagram post open. */
    private fun sheet(shortcode: String, transport: Int = NetworkCapabilities.TRANSPORT_WIFI): Pair<MainActivity, DownloadQualitySheet> {
        // The post is registered before Home loads the URL, so the lookup finds a 720x1280 video
        // for this shortcode.
        sites.instagramPosts[shortcode] = StandInSites.Video("https://www.instagram.com/media/$shortcode.mp4", 720, 1280)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        Robolectric.setupContentProvider(com.liulishuo.okdownload.OkDownloadProvider::class.java)
        // DownloadsProvider is registered under the authority "media".
        Robolectric.setupContentProvider(download.DownloadsProvider::class.java, "media")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        val cm = activity.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addTransportType(transport)
        // This fakes the active network's capabilities, internet plus the given transport.
        // TRANSPORT_CELLULAR is what brings up the confirm dialog.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        activity.showHomeFragment("https://www.instagram.com/p/$shortcode/", false, false)
        // The sheet appears only after the post has been fetched, so the test waits for its tag.
        return activity to waitFor { activity.supportFragmentManager.findFragmentByTag("BottomSheetDownload") as DownloadQualitySheet? }
    }

    private fun pickFirst(sheet: DownloadQualitySheet) {
        val list = sheet.qualityList
        // The list gets a width of exactly 1080 and a height of at most 1920, then a layout, so
        // that row 0 has a view holder. Without a layout, findViewHolderForAdapterPosition returns
        // null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
    }

    private fun queuedKeys() = ServiceLocator.getInstance().getDownloadManager().pendingMediaInfos.value.orEmpty().map { it.key }

    /** The row is written on the database's thread before the download is queued. */
    private fun awaitQueued(key: String) = waitFor { key.takeIf { queuedKeys().contains(it) } }

    @Test
    fun aPickedQualityIsEnqueuedAndCounted() {
        // The count starts at 0 and downloadStartTime is now, so this pick falls on the same day
        // and is under the limit.
        DownloadAnalytics.lastDownloadTime = 0
        DownloadAnalytics.downloadStartTime = System.currentTimeMillis()
        val (activity, sheet) = sheet("Pick1")
        val key = sheet.mediaInfos.first().key
        pickFirst(sheet)
        awaitQueued(key)
        assertEquals(1L, DownloadAnalytics.lastDownloadTime)
        assertNull(activity.supportFragmentManager.findFragmentByTag("PopupReachLimitDailyDownload"))
    }

    @Test
    fun onMobileDataThePickWaitsForTheConfirmDialog() {
        DownloadAnalytics.lastDownloadTime = 0
        DownloadAnalytics.downloadStartTime = System.currentTimeMillis()
        // The transport is cellular, so the pick stops at the confirm dialog and is queued only
        // after its positive button is clicked.
        val (activity, sheet) = sheet("Cell1", NetworkCapabilities.TRANSPORT_CELLULAR)
        val key = sheet.mediaInfos.first().key
        pickFirst(sheet)
        val confirm = waitFor { activity.supportFragmentManager.findFragmentByTag("DialogDownloadWithCellular") as DownloadConfirmDialog? }
        assertTrue(!queuedKeys().contains(key))
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitQueued(key)
    }

    @Test
    fun theUsedUpDailyLimitShowsReachLimitDialogInsteadOfDownloading() {
        // A count of 10 is treated as the used-up daily limit in this test.
        DownloadAnalytics.lastDownloadTime = 10
        DownloadAnalytics.downloadStartTime = System.currentTimeMillis()
        val (activity, sheet) = sheet("Limit1")
        // The ad SDK starts once a process (AdsManager.initStarted); each test's Application makes a new manager.
        AdsManager.manager.initialize(AdInitCallback(activity.application as VideoDownloaderApplication, 0))
        AdsManager.manager.loadRewardedAd(activity)
        // This gives 30 steps of 100 ms, 3 s of looper time, for the rewarded ad to load before
        // the pick.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertTrue(AdsManager.manager.isRewardedReady())
        val key = sheet.mediaInfos.first().key
        pickFirst(sheet)
        val limit = waitFor { activity.supportFragmentManager.findFragmentByTag("PopupReachLimitDailyDownload") as ReachLimitDialogFragment? }
        assertViewsApart(limit.binding.root)
        assertTrue(!queuedKeys().contains(key))
        // The count stays at 10 because a blocked pick is not counted.
        assertEquals(10L, DownloadAnalytics.lastDownloadTime)
        // Remade when the screen turns, the dialog has lost the media it would download, and closes.
        val turned = started!!.recreate().get()
        idle()
        assertNull(turned.supportFragmentManager.findFragmentByTag("PopupReachLimitDailyDownload"))
    }

    @Test
    fun aNewLocalDayGivesTheFreeDownloadsBack() {
        DownloadAnalytics.lastDownloadTime = 10
        // The start is moved back two days (2 × 86,400,000 ms), so the current time falls on a
        // later local day.
        DownloadAnalytics.downloadStartTime = System.currentTimeMillis() - 2 * 86400000L
        val (_, sheet) = sheet("Day2")
        val key = sheet.mediaInfos.first().key
        pickFirst(sheet)
        awaitQueued(key)
        // Reset to 0 for the new day, then counted once for this download.
        assertEquals(1L, DownloadAnalytics.lastDownloadTime)
    }
}
