/*
 * Handles a MediaInfo for DownloadedHistoryFragment in one of two ways fixed at construction. Kind
 * 0 opens a completed file in the player, and kind 1 submits it to MediaDownloadManager.
 */
package app.home

import db.ServiceLocator
import download.MediaDownloadManager
import app.media.MediaInfo

class MediaActionLambda private constructor(
    val kind: Int,
    val owner: DownloadedHistoryFragment,
    val handler: MediaDownloadManager
) : Function1<MediaInfo, Unit> {

    /**
     * Parameter order alone selects the kind: fragment first gives kind 0, and manager first gives
     * kind 1.
     */
    constructor(owner: DownloadedHistoryFragment, handler: MediaDownloadManager) : this(
        0, owner, handler
    )

    constructor(handler: MediaDownloadManager, owner: DownloadedHistoryFragment) : this(
        1, owner, handler
    )

    fun handleMediaInfo(mediaInfo: MediaInfo) {
        when (kind) {
            // Items not yet completed are ignored.
            0 -> if (mediaInfo.isCompleted()) {
                val context = owner.requireContext()
                ServiceLocator.openPlayer(context, mediaInfo, mediaInfo.localUri)
            }
            else -> {
                handler.submitDownload(owner.requireContext(), mediaInfo)
            }
        }
    }

    override fun invoke(p1: MediaInfo) {
        handleMediaInfo(p1)
    }
}
