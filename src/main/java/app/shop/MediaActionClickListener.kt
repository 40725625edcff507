/*
 * Dismisses the dialog, then removes a media entry from the download manager. For any action type
 * other than delete (0), it first pauses the download task registered under the entry's key, if
 * there is one, and deletes that task's temp files.
 */
package app.shop

import android.content.DialogInterface
import app.media.MediaInfo
import db.ServiceLocator

class MediaActionClickListener(
    val actionType: Int,
    val mediaInfo: MediaInfo
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        val downloader = ServiceLocator.getInstance().getDownloadManager()
        when (actionType) {
            delete -> {
                di.dismiss()
                downloader.removeMediaInfo(mediaInfo)
            }
            else -> {
                di.dismiss()
                (downloader.downloadTasks[mediaInfo.key])?.let {
                    it.pause()
                    it.deleteTempFiles()
                }
                downloader.removeMediaInfo(mediaInfo)
            }
        }
    }

    companion object {
        const val delete = 0
    }
}
