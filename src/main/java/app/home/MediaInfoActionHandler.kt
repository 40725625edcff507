/*
 * Handles a media item by the action code fixed at construction: 0 opens the player for a
 * completed item, 1 submits a download, and any other code retries a download, either at once or
 * through a confirmation dialog; every branch first calls setMainActivityFlag.
 */
package app.home

import app.media.MediaInfo
import app.shop.DownloadConfirmDialog
import app.font.MediaInfoCallback
import db.ServiceLocator
import download.MediaDownloadManager

class MediaInfoActionHandler(
    private val fragment: HomeFragment,
    private val helper: MediaDownloadManager,
    private val action: Int
) : (MediaInfo) -> Unit {

    override fun invoke(mediaInfo: MediaInfo) {
        when (action) {
            0 -> {
                fragment.setMainActivityFlag()
                // Items that are not completed get only the flag set.
                if (mediaInfo.isCompleted()) {
                    ServiceLocator.openPlayer(
                        fragment.requireContext(),
                        mediaInfo,
                        mediaInfo.localUri
                    )
                }
            }
            1 -> {
                fragment.setMainActivityFlag()
                helper.submitDownload(fragment.requireContext(), mediaInfo)
            }
            else -> {
                fragment.setMainActivityFlag()
                // The retry path does nothing once the fragment has left its activity.
                if (fragment.activity != null) {
                    // A false result retries directly with false; otherwise the dialog, shown in
                    // the child fragment manager, receives helper and mediaInfo through its
                    // callback.
                    if (!MediaDownloadManager.isNetworkAllowed(fragment.requireContext())) {
                        helper.retryDownload(mediaInfo, false)
                    } else {
                        DownloadConfirmDialog(
                            mediaInfo,
                            MediaInfoCallback(helper, mediaInfo, 7)
                        ).show(fragment.childFragmentManager, "DialogDownloadWithCellular")
                    }
                }
            }
        }
    }
}
