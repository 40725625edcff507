/*
 * Reacts to a URL string pushed through LiveData. It resolves the URL with MediaSourceUtils,
 * publishes the outcome to the fragment's LiveData fields and logs analytics. With status 0 and
 * some media, each item is swapped for the download manager's stored record when one exists, and
 * the list goes to clipboardLiveData. With status 0 and no media, a Facebook source logs an error
 * event if the user is logged in and asks for login otherwise. Status 2 also asks for login.
 */
package app.home

import analytics2.DownloadAnalytics
import androidx.lifecycle.Observer
import com.google.android.gms.internal.ads.xn
import com.video.downloader.VideoDownloaderApplication
import db.ServiceLocator
import app.facebook.LoginState
import app.media.MediaInfo
import app.remoteconfig.RemoteConfigValues
import app.media2.MediaSourceUtils
import java.util.regex.Pattern

class UrlResultObserver(private val fragment: HomeFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null or empty value returns early and leaves loadingLiveData untouched.
        val str = value as String?
        if (str == null || str.isEmpty()) {
            return
        }
        val result0 = MediaSourceUtils.getOrCreateResult(str)
        MediaSourceUtils.updates.value = ""
        if (result0.status == 0) {
            if (result0.mediaInfos.isEmpty()) {
                val firstErrorInfo = MediaSourceUtils.resolveMediaSource(str)
                if (firstErrorInfo != null && MediaSourceUtils.isFacebookSource(firstErrorInfo)) {
                    if (LoginState.isLoggedIn()) {
                        fragment.clipboardLiveData.value = emptyList<MediaInfo>()
                        val topic = if (Pattern.compile("https?://(www\\.)?facebook.com/watch/.*").matcher(str).matches() || Pattern.compile("https?://(fb\\.)?watch/.*").matcher(str).matches()) "watch"
                        else if (Pattern.compile("https?://(fb\\.)?gg/.*").matcher(str).matches()) "games"
                        else if (Pattern.compile("https?://(www\\.)?facebook.com/.*/videos/.*").matcher(str).matches()) "video"
                        else if (Pattern.compile("https?://(www\\.)?facebook.com/groups/.*").matcher(str).matches()) "groups"
                        else if (Pattern.compile("https?://(www\\.)?facebook.com/.*/posts/.*").matcher(str).matches()) "posts"
                        else if (Pattern.compile("https?://(www\\.)?facebook.com/stories/.*").matcher(str).matches()) "story"
                        else "other"
                        // When the remote flag log_error_host is on, host is used unless it is
                        // null or empty, in which case requestHost is used; when the flag is off,
                        // no host is logged.
                        val errorHost = if (RemoteConfigValues.getBoolean("log_error_host")) {
                            if (result0.host.isNullOrEmpty()) result0.requestHost else result0.host
                        } else null
                        DownloadAnalytics.logDownloadEvent(firstErrorInfo, "error_get_data", result0.videoId, errorHost, topic)
                    } else {
                        // If the user is not logged in, the UI gets the "show_require_login"
                        // signal and no analytics event is logged.
                        fragment.urlTextLiveData.value = "show_require_login"
                    }
                }
            } else {
                val validMedias = result0.mediaInfos
                val context = VideoDownloaderApplication.instance
                val downloadManager = ServiceLocator.getInstance().getDownloadManager()
                val queuedMedia = mutableListOf<MediaInfo>()
                validMedias.forEach {
                    val message = "checkURL ${it.videoUrl} , ${it.caption} , ${it.type} , ${it.qualityLabel} , ${it.key}"
                    xn.t(message)
                    // A record the download manager already holds is preferred over the fresh
                    // result; an unknown item is copied with endCause set to -1.
                    var mediaInfo = downloadManager.findMediaInfo(it.key)
                    if (mediaInfo == null) {
                        mediaInfo = it.copy(endCause = 0 - 1)
                    }
                    // A copy is added, so the list published to the UI holds separate instances
                    // from the manager's own records.
                    queuedMedia.add(mediaInfo!!.copy())
                }
                fragment.clipboardLiveData.value = queuedMedia
                // validMedias is non-empty in this branch, so first() cannot throw.
                val requestUrl = validMedias.first().type
                DownloadAnalytics.logDownloadEvent(requestUrl, "succeed_get_data")
            }
        } else if (result0.status == 2) {
            fragment.urlTextLiveData.value = "show_require_login"
        }
        // This runs for every non-empty input, including statuses other than 0 and 2, which change
        // nothing else.
        fragment.loadingLiveData.value = false
    }
}
