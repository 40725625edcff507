/*
 * Renders one running download row through ListAdapter in a real RecyclerView and drives its
 * buttons. The pause button must move the DownloadTask to PAUSED, and the close button must remove
 * the task from the manager's map. The task is put straight into manager.downloadTasks under the
 * media key. The list is measured and laid out by hand so the row's holder exists before it is
 * looked up.
 */
package app.ui.list

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.download.task.DownloadState
import app.download.task.DownloadTask
import app.media.MediaInfo
import com.liulishuo.okdownload.OkDownloadProvider
import com.video.downloader.data.AppDatabase
import db.ServiceLocator
import download.MediaDownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TaskViewHolderTest {

    @Before
    fun freshSingletons() {
        AppDatabase.INSTANCE = null
        MediaDownloadManager.instance = null
    }

    @Test
    fun pauseButtonPausesARunningDownloadAndCloseCancelsIt() {
        // Android creates the download library's provider, which holds the app context, at start.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val manager = ServiceLocator.getInstance().getDownloadManager()
        val info = MediaInfo(
            key = "active-1", source = "instagram", videoUrl = "https://video.example/a.mp4", audioUrl = "",
            type = "video/mp4", fileName = "a.mp4", localUri = Uri.fromFile(File(activity.cacheDir, "a.mp4")).toString()
        )
        // The task is set to RUNNING directly so the row shows its pause button. It is registered
        // under info.key, so the manager holds it by the same key as the media entry.
        val task = DownloadTask(manager, info, true)
        task.setState(DownloadState.RUNNING)
        manager.downloadTasks[info.key] = task

        val list = RecyclerView(activity)
        // As on home: no change animations, so a changed row keeps its holder.
        list.itemAnimator = null
        activity.setContentView(list)
        val adapter = ListAdapter(manager, list, ListAdapter.NORMAL_MODE, false)
        adapter.mediaInfos.add(info)
        // The layout manager is configured before the adapter is attached, and the display items
        // are built afterwards. One 1080x1920 layout then creates the row at position 0.
        adapter.configureLayoutManager()
        list.adapter = adapter
        adapter.buildDisplayItems()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0) as TaskViewHolder
        assertEquals(View.VISIBLE, row.pauseButton.visibility)

        row.pauseButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DownloadState.PAUSED, task.state)
        // Laying out again applies whatever the pause changed in the row. With the item animator
        // off, the same holder stays, so row still refers to the shown one.
        list.layout(0, 0, 1080, 1920)
        row.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(manager.downloadTasks.containsKey(info.key))
    }
}
