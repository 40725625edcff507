package download

import app.futures.SessionHandle
import app.media.MediaInfo

/**
 * Kind 9 runs once a new media info's row is written: the info joins the loaded list (newest first) and its download
 * is enqueued. A failed write enqueues nothing.
 */
class MediaInsertCallback(
    val future: SessionHandle,
    val manager: MediaDownloadManager,
    val mediaInfo: MediaInfo,
    val startImmediately: Boolean,
    val kind: Int,
) : Runnable {
    override fun run() {
        try {
            // A failed write ends the run here: the info is neither listed nor enqueued.
            future.get()
        } catch (e: Exception) {
            return
        }
        // With no list loaded yet, a new one is started.
        val list = manager.queuedMediaInfos.value ?: ArrayList()
        // Index 0 keeps the list newest first.
        list.add(0, mediaInfo)
        manager.queuedMediaInfos.value = list
        manager.enqueueTask(mediaInfo, startImmediately)
    }
}
