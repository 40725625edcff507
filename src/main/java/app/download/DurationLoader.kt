package app.download

import app.media.MediaInfo
import download.MediaDownloadManager

/**
 * Reads the duration of the media's file off the main thread and hands it to callback.
 */
class DurationLoader(
    val manager: MediaDownloadManager,
    val mediaInfo: MediaInfo,
    val callback: (Any?) -> Unit
) : Runnable {
    override fun run() {
        // The callback runs on this same background thread, not on the main thread.
        callback(MediaDownloadManager.getDuration(mediaInfo))
    }
}
