/*
 * Tests the media info detail dialog and the rename dialog it opens, each inside a bare
 * FragmentActivity under Robolectric. The first test stores a downloaded row through
 * MediaInfoUpdateTask and waits until the download manager from ServiceLocator can find it. It
 * then checks the size text and drives the rename dialog's own views, polling the disk, the shared
 * MediaInfo and the detail view for the new name. The second test opens the rename dialog,
 * recreates the activity and checks that the restored detail fragment comes back without it.
 */
package app.shop

import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.media.MediaInfo
import app.media.MediaInfoUpdateTask
import com.all.social.video.downloader.R
import com.video.downloader.data.AppDatabase
import db.ServiceLocator
import download.MediaDownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MediaInfoDetailFragmentTest {

    @Before
    fun freshSingletons() {
        // Nulls the static database and download manager so a test does not start with the
        // instances an earlier test left in these fields.
        AppDatabase.INSTANCE = null
        MediaDownloadManager.instance = null
    }

    /**
     * Polls up to 300 times: it drains the main looper, checks done, then sleeps 10 ms, which
     * allows about 3 s before failing. The sleep gives time to work running off the main thread,
     * such as the database write and the file rename, which idling the looper alone does not wait
     * for.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    @Test
    fun detailShowsTheFileAndRenameKeepsTheExtensionAndRejectsOtherCharacters() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme must be set before setup() creates the views, because Material components
        // refuse to inflate without a MaterialComponents theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        // The directory is created first so that writeText can create clip.mp4 inside it on
        // Robolectric's external storage.
        val dir = File(Environment.getExternalStorageDirectory(), "Download/VideoDownloader").apply { mkdirs() }
        val file = File(dir, "clip.mp4").apply { writeText("video") }
        val row = MediaInfo(
            key = "detail-1", source = "instagram", videoUrl = "https://video.example/clip.mp4", audioUrl = "",
            type = "video/mp4", fileName = "clip.mp4", endCause = 3, totalLength = 2_500_000, duration = 61_000,
            localUri = Uri.fromFile(file).toString()
        )
        // A downloaded row, as the history's Info opens it: the one the download manager loaded.
        Executors.newSingleThreadExecutor().submit(MediaInfoUpdateTask(AppDatabase.getInstance(activity).getMediaInfoDao(), listOf(row), 0)).get()
        // The manager loads rows asynchronously, so the row written above is not visible at once
        // and idleUntil polls for it.
        val manager = ServiceLocator.getInstance().getDownloadManager()
        idleUntil { manager.findMediaInfo(row.key) != null }
        // The dialog gets the manager's own object, so the later check on info.fileName sees the
        // rename made through that object.
        val info = manager.findMediaInfo(row.key)!!
        val detail = MediaInfoDetailFragment(info)
        detail.show(activity.supportFragmentManager, "DialogMediaInfoDetail")
        shadowOf(Looper.getMainLooper()).idle()
        // The 2_500_000 bytes show as 2.5 MB, so the size uses powers of 1000. Powers of 1024
        // would give about 2.4 MB.
        assertEquals("2.5 MB", detail.binding.sizeText.text.toString())

        detail.binding.btnClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking btnClose adds a RenameDialogFragment tagged DialogRename to the detail
        // fragment's child manager.
        val rename = detail.childFragmentManager.findFragmentByTag("DialogRename") as RenameDialogFragment
        // The rename dialog is an AlertDialog with a custom layout, so its fields are looked up
        // through its window.
        val window = (rename.dialog as AlertDialog).window!!
        val name = window.findViewById<EditText>(R.id.editName)!!
        val ok = window.findViewById<View>(R.id.tvOK)!!

        // A slash is rejected. The error is set on tvError, and the file on disk stays in place.
        name.setText("bad/name")
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("FILE_NAME_INVALID", window.findViewById<TextView>(R.id.tvError)!!.error?.toString())
        assertTrue(file.exists())

        // A space and a hyphen are accepted. The name is given without an extension, and .mp4 is
        // added back.
        name.setText("my clip-2")
        ok.performClick()
        // The rename finishes off the main thread, so the test waits until the new file exists and
        // the old one is gone.
        idleUntil { File(dir, "my clip-2.mp4").exists() && !file.exists() }
        idleUntil { info.fileName == "my clip-2.mp4" }
        // The Info dialog still open under it shows the new name.
        idleUntil { detail.binding.nameText.text.toString() == "my clip-2.mp4" }
    }

    @Test
    fun aRenameDialogOpenWhenTheScreenTurnsClosesWithTheActivityRemade() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        val info = MediaInfo(
            key = "detail-2", source = "instagram", videoUrl = "https://video.example/turn.mp4", audioUrl = "",
            type = "video/mp4", fileName = "turn.mp4"
        )
        // The tag lets the fragment manager restore the dialog after recreate and lets the test
        // find the dialog again.
        MediaInfoDetailFragment(info).also { it.show(activity.supportFragmentManager, "DialogMediaInfoDetail") }
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("DialogMediaInfoDetail") as MediaInfoDetailFragment).binding.btnClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() rebuilds the activity, as a screen turn does, and restores its fragments from
        // saved state.
        val turned = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val detail = turned.supportFragmentManager.findFragmentByTag("DialogMediaInfoDetail") as MediaInfoDetailFragment
        // The detail dialog comes back, but the rename dialog that was open under it is not
        // restored.
        assertNull(detail.childFragmentManager.findFragmentByTag("DialogRename"))
    }
}
