/*
 * Handles a click on a delete-style dialog, with the constructor's type choosing the branch. Every
 * branch dismisses the dialog. Type 2 also removes completed media from the download manager: it
 * pauses their tasks, drops them from downloadTasks and pendingMediaInfos, then runs a
 * MediaInfoUpdateTask on the Room transaction executor. A DispatchRunnable is attached to the same
 * SessionHandle and runs on the manager's main executor.
 */
package app.home

import android.content.DialogInterface
import com.video.downloader.VideoDownloaderApplication
import app.futures.SessionHandle
import androidx.room.RoomDatabase as MediaDatabase
import db.ServiceLocator
import app.dispatch3.DispatchRunnable
import app.media.MediaInfoUpdateTask
import app.compat.QueryRunnable

class DeleteClickListener(private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val state = SettingsFragment.DEFAULT_STATE
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()
                val app = VideoDownloaderApplication.instance
                val manager = ServiceLocator.getInstance().getDownloadManager()
                // When the LiveData holds no value, list is null and isNullOrEmpty skips the whole
                // branch; only completed items are kept.
                val list = manager.queuedMediaInfos.value?.filter { it.isCompleted() }
                if (!list.isNullOrEmpty()) {
                    val map = manager.downloadTasks
                    // All tasks are paused before any is removed, so each pause still finds its
                    // task in the map; keys with no task are skipped.
                    list.forEach { map[it.key]?.pause() }
                    list.forEach {
                        manager.downloadTasks.remove(it.key)
                        val mediaManager = manager
                        // indexOf uses the item's equality and gives -1 if the item is missing, or
                        // null if the list is unset; both cases skip the removal.
                        val index = with(mediaManager.pendingMediaInfos) {
                            this?.value?.indexOf(it)
                        }
                        if (index != null && index >= 0) {
                            mediaManager.pendingMediaInfos?.value?.removeAt(index!!)
                        }
                    }
                    val mediaDao = manager.database.getMediaInfoDao()
                    val updaterTask = MediaInfoUpdateTask(mediaDao, list, 1)
                    // The DAO's database is cast to Room's RoomDatabase to reach its
                    // transactionExecutor.
                    val executor = (mediaDao.database as MediaDatabase).transactionExecutor
                    val handle = SessionHandle()
                    executor.execute(QueryRunnable(updaterTask, handle, 7, 0))
                    // The listener is attached to the same handle that was passed to the
                    // QueryRunnable, and it runs on manager.mainExecutor.
                    handle.addListener(DispatchRunnable(list, manager, 27), manager.mainExecutor)
                }
            }
            3 -> {
                dialog.dismiss()
            }
            4 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }

    }
}
