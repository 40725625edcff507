/*
 * Drives the actions dialog for one downloaded media entry inside a Robolectric activity. Each
 * test builds a MediaInfo, shows the dialog through menuFor, clicks a row and reads the intent the
 * shadow activity recorded. The share test writes a real file under external storage so the
 * provider can serve its bytes back. The open test checks the row's label and visibility against
 * the recorded source id.
 */
package app.shop

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.media.MediaInfo
import com.all.social.video.downloader.R
import com.video.downloader.data.AppDatabase
import download.MediaDownloadManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaFileOperationFragmentTest {

    @Before
    fun freshSingletons() {
        // Robolectric builds a new Application for each test, but these static fields outlive it.
        // Clearing them keeps an instance tied to an earlier test's context from being reused.
        AppDatabase.INSTANCE = null
        MediaDownloadManager.instance = null
    }

    private fun menuFor(activity: FragmentActivity, info: MediaInfo): MediaFileOperationFragment {
        val menu = MediaFileOperationFragment(info)
        menu.show(activity.supportFragmentManager, "DialogMoreActionMediaInfo")
        // show() only commits the fragment transaction. Idling the main looper runs that
        // transaction, so the dialog's view and binding exist before the caller touches them.
        shadowOf(Looper.getMainLooper()).idle()
        return menu
    }

    private fun activity(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // This must come before setup(), which creates the activity's views, so the theme applies
        // to them; a plain FragmentActivity carries none of the app's themes.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        return controller.setup().get()
    }

    @Test
    fun shareSendsTheFileThroughThePackageProvider() {
        val activity = activity()
        // The file sits under the external Download folder and holds the text "video". The last
        // assertion reads that text back through the shared URI to prove the stream is this file.
        val file = File(Environment.getExternalStorageDirectory(), "Download/VideoDownloader/share.mp4").apply { parentFile!!.mkdirs(); writeText("video") }
        val info = MediaInfo(
            key = "share-1", source = "tiktok", videoUrl = "https://video.example/share.mp4", audioUrl = "",
            type = "video/mp4", fileName = "share.mp4", endCause = 3, localUri = Uri.fromFile(file).toString()
        )
        val menu = menuFor(activity, info)
        menu.binding.tvShare.performClick()
        // Idling lets any work the click posted run before nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/mp4", send.type)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared stream must be a content URI from the app's own provider, whose authority is
        // the package name plus ".provider". It must not be the raw file URI held in localUri.
        assertEquals(activity.packageName + ".provider", stream.authority)
        assertEquals("video", activity.contentResolver.openInputStream(stream)!!.bufferedReader().readText())
    }

    @Test
    fun openOriginalShowsTheSiteAndOpensThePost() {
        val activity = activity()
        val info = MediaInfo(
            key = "open-1", source = "twitter", videoUrl = "https://video.example/t.mp4", audioUrl = "",
            type = "video/mp4", fileName = "t.mp4", endCause = 3, mediaSourceFrom = "1460323737035677698"
        )
        val menu = menuFor(activity, info)
        val row: TextView = menu.binding.tvOpenInBrowser
        assertEquals(View.VISIBLE, row.visibility)
        assertEquals(activity.getString(R.string.open_in_twitter), row.text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the recorded id is matched inside the data URI; the rest of the URL form is left
        // unchecked.
        assertEquals(true, opened.dataString!!.contains("1460323737035677698"))

        // Without a recorded source the row is hidden.
        val plain = menuFor(activity(), info.copy(key = "open-2", mediaSourceFrom = ""))
        // A new activity hosts this second dialog, so its binding is separate from the first
        // dialog, which is still shown under the same tag.
        assertEquals(View.GONE, plain.binding.tvOpenInBrowser.visibility)
    }
}
