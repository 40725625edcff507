package pf

import app.media.MediaInfo
import best.getitdone.ads.AdsManager
import com.video.downloader.activity.MainActivity
import download.MediaDownloadManager

/**
 * The answer of the mobile-data dialog: "download now" enqueues ignoring the Wi-Fi-only setting,
 * "later on Wi-Fi" enqueues behind it; an interstitial follows as on the direct path.
 */
class CallbackBelowVersion30(
    val downloadManager: MediaDownloadManager,
    val mediaInfo: MediaInfo,
    val activity: MainActivity,
    val hasPremium: Boolean
) : (Boolean) -> Unit {
    override fun invoke(downloadNow: Boolean) {
        // downloadNow true ignores the Wi-Fi-only setting; false waits for Wi-Fi.
        downloadManager.startDownload(mediaInfo, downloadNow)
        if (hasPremium) {
            AdsManager.showInterstitial(activity, "enqueue_download", null)
        }
    }
}
