package download

import app.media.MediaInfo

/**
 * Kind 0 hands the info to the manager's progress listener; kind 1 runs once its row is deleted: the info leaves
 * the loaded list, its file is deleted and the list's observers are told.
 */
class MediaDeleteCallback(val manager: MediaDownloadManager, val mediaInfo: MediaInfo, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            manager.progressListener?.invoke(mediaInfo)
        } else {
            // With no list loaded there is nothing to remove.
            manager.queuedMediaInfos.value?.remove(mediaInfo)
            MediaDownloadManager.deleteMediaFile(mediaInfo)
            // Reassigning the same list notifies observers; the in-place remove alone tells them
            // nothing.
            manager.queuedMediaInfos.value = manager.queuedMediaInfos.value
        }
    }
}
