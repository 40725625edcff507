/*
 * Wraps one OkDownload task for a single URL and target Uri, turns a header map into request
 * headers and tracks a MediaTaskState beside it. The task is built once in init with fixed
 * settings. The byte getters read its info, and pause cancels it unless the request already
 * finished.
 */
package app.download.task

import android.net.Uri
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask as RequestInfo
import com.liulishuo.okdownload.DownloadTask.Builder as RequestBuilder

class DownloadRequest(
    val url: String,
    val uri: Uri,
    val wifiRequired: Boolean,
    listener: DownloadMediaInfoTaskListener,
    headers: HashMap<String, Any>
) {
    val listener: DownloadListener = listener
    val fetcher: RequestInfo
    var state: MediaTaskState

    init {
        val requestBuilder = RequestBuilder(url, uri)

        // String values become headers as they are. Any other value is used only when its key is
        // "cookies" in any letter case, where each list element becomes its own Cookie header;
        // other non-string entries are dropped, and a non-list value under that key fails the
        // cast.
        headers.forEach {
            when (it.value) {
                is String -> requestBuilder.addHeader(it.key, it.value as String)
                else -> {
                    when (it.key.lowercase()) {
                        "cookies" -> {
                            val cookies = it.value as List<*>
                            cookies.forEach { cookie ->
                                requestBuilder.addHeader("Cookie", cookie.toString())
                            }
                        }
                    }
                }
            }
        }

        requestBuilder.setWifiRequired(wifiRequired)
        // Each request uses one connection and gets at most one progress callback per 200 ms, and
        // callbacks are not moved to the UI thread.
        requestBuilder.setConnectionCount(1)
        requestBuilder.setMinIntervalMillisCallbackProcess(200)
        requestBuilder.setAutoCallbackToUIThread(false)
        // The merge parts are made empty beforehand (makeUniqueFile): OkDownload would take them for finished files.
        requestBuilder.setPassIfAlreadyCompleted(false)

        fetcher = requestBuilder.build()
        state = MediaTaskState.QUEUED
    }

    /**
     * Both byte getters return 0 until OkDownload has info for the task.
     */
    fun getDownloadedBytes(): Long {
        return fetcher.getInfo()?.getTotalOffset() ?: 0
    }

    fun getTotalBytes(): Long {
        return fetcher.getInfo()?.getTotalLength() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (other is DownloadRequest) {
            return url == other.url && uri.toString() == other.uri.toString()
        }
        return false
    }

    fun pause() {
        if (MediaTaskState.COMPLETED == state) {
            return
        }

        state = MediaTaskState.PAUSED

        // The download dispatcher drops the request from its queue or stops its running call.
        fetcher.cancel()
    }
}
