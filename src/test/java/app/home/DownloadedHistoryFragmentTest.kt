/*
 * Drives DownloadedHistoryFragment inside a MainActivity backed by the app's media_info table.
 * Each test first writes a finished download: a file under Download/VideoDownloader plus its row,
 * stored by MediaInfoUpdateTask on a worker thread. It then opens the fragment and polls the main
 * looper until the adapter shows the row. One test deletes through the row's confirm dialog; the
 * other switches to thumbnails through the more menu.
 */
package app.home

import android.content.DialogInterface
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import app.media.MediaInfo
import app.media.MediaInfoUpdateTask
import app.ui.list.ListAdapter
import app.ui.list.TaskViewHolder
import com.video.downloader.activity.MainActivity
import com.video.downloader.data.AppDatabase
import download.MediaDownloadManager
import db.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.AppPreferences
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DownloadedHistoryFragmentTest {

    // The database and the download manager are process singletons; each test starts an app of its own.
    @Before
    fun freshSingletons() {
        // Nulling both static fields makes the next lookup build them again.
        AppDatabase.INSTANCE = null
        MediaDownloadManager.instance = null
    }

    /**
     * Polls up to 300 times. Each round runs pending main-thread work, checks the condition, then
     * sleeps 10 ms so background work can progress, which is about 3 s of sleeping before the test
     * fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    /** A download finished in an earlier session: its file on disk and its media_info row. */
    private fun downloaded(name: String): Pair<MediaInfo, File> {
        val app = RuntimeEnvironment.getApplication()
        val file = File(Environment.getExternalStorageDirectory(), "Download/VideoDownloader/$name")
        // The folders are created before writing, because File.writeText does not create a missing
        // parent.
        file.parentFile!!.mkdirs()
        file.writeText("video")
        val info = MediaInfo(
            key = "history-$name", source = "twitter", videoUrl = "https://video.example/$name", audioUrl = "",
            type = "video/mp4", fileName = name, endCause = 3, totalLength = 5, timestamp = 1_700_000_000_000,
            localUri = Uri.fromFile(file).toString()
        )
        val dao = AppDatabase.getInstance(app).getMediaInfoDao()
        // The insert runs on its own single-thread executor and get() waits for it, so the row
        // exists before the fragment opens.
        Executors.newSingleThreadExecutor().submit(MediaInfoUpdateTask(dao, listOf(info), 0)).get()
        return info to file
    }

    /**
     * Counts media_info rows with this key straight from the download manager's database, without
     * going through the adapter. The key column is backquoted because KEY is an SQL keyword.
     */
    private fun rows(key: String): Int {
        val db = ServiceLocator.getInstance().getDownloadManager().database.openHelper.readableDatabase
        db.query("SELECT COUNT(*) FROM media_info WHERE `key` = ?", arrayOf(key)).use { it.moveToFirst(); return it.getInt(0) }
    }

    /**
     * Shows the fragment under the FragmentDownloadedHistory tag, idles the looper so the
     * transaction commits, then finds it by that tag.
     */
    private fun open(): DownloadedHistoryFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showFragment(DownloadedHistoryFragment(), "FragmentDownloadedHistory", false)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("FragmentDownloadedHistory") as DownloadedHistoryFragment
    }

    @Test
    fun listsADownloadedRowAndDeleteRemovesTheRowAndTheFile() {
        val (info, file) = downloaded("clip.mp4")
        val fragment = open()
        idleUntil { fragment.adapter.mediaInfos.any { it.key == info.key } }
        val list = fragment.binding.listView
        // A RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 1080x1920 before a holder is requested.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The holder's position comes from displayItems, while the row's presence is checked in
        // mediaInfos.
        val row = list.findViewHolderForAdapterPosition(fragment.adapter.displayItems.indexOf(info)) as TaskViewHolder
        assertEquals("clip.mp4", row.titleView.text.toString())

        // Delete asks first, and the positive button of the latest dialog confirms it.
        row.deleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The test polls until all three effects hold: the file is gone, the adapter row is gone
        // and the table has no row with this key.
        idleUntil { !file.exists() && fragment.adapter.mediaInfos.none { it.key == info.key } && rows(info.key) == 0 }
    }

    @Test
    fun theLayoutPickedFromTheMenuIsAppliedAndKept() {
        downloaded("grid.mp4")
        val fragment = open()
        idleUntil { fragment.adapter.mediaInfos.isNotEmpty() }
        fragment.binding.btnMore.performClick()
        // The more button opens a PopupWindow, and the shadow application keeps the latest one so
        // its content can be clicked.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<View>(com.all.social.video.downloader.R.id.tvSwitchViewGridTitle)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(popup.isShowing)
        assertEquals(ListAdapter.THUMBNAIL_MODE, fragment.adapter.displayMode)
        // Picking the grid entry closes the popup, saves 1 under pref_downloaded_list_layout and
        // gives a three-column GridLayoutManager.
        assertEquals(1, AppPreferences.getPreferences(fragment.requireContext()).getInt("pref_downloaded_list_layout", 0))
        val manager = fragment.binding.listView.layoutManager
        assertTrue(manager is GridLayoutManager && manager.spanCount == 3)
    }
}
