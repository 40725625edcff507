package app.callbacks

import app.media.MediaInfo
import download.MediaDownloadManager

/**
 * Runs after a media info was saved: kind 1 enqueues its download.
 */
class DownloadCallback(
    val kind: Int,
    val manager: MediaDownloadManager,
    val mediaInfo: MediaInfo,
    val startImmediately: Boolean
) : (Any?) -> Unit {
    /**
     * The result and kind are ignored: every call enqueues mediaInfo.
     */
    override fun invoke(result: Any?) {
        manager.enqueueTask(mediaInfo, startImmediately)
    }
}
