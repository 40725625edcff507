/*
 * Turns one MediaInfo into OkDownload requests and carries it through queueing, downloading,
 * pausing and merging. Media with both video and audio gets two requests, video then audio,
 * written to fresh files under the cache merge folder and later joined through MergeTaskManager.
 * Other media gets one request that writes straight to its local Uri. onStatusChanged receives
 * merge progress, and state changes made through setState also copy the state's ordinal into
 * mediaInfo.endCause.
 */
package app.download.task

import android.net.Uri
import app.media.MediaInfo
import app.social.FileUrlUtils
import com.bumptech.glide.d_2
import logging.AppLogger
import db.ServiceLocator
import download.MediaDownloadManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.media2.MediaSourceUtils
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.IOException

class DownloadTask @Throws(IOException::class) constructor(
    val downloadManager: MediaDownloadManager,
    val mediaInfo: MediaInfo,
    val wifiOnly: Boolean
) {
    /**
     * One listener instance, built with this task, is shared by every request created below.
     */
    val listener = DownloadMediaInfoTaskListener(this)
    /**
     * Empty for completed media, one entry for single-stream media, two for video plus audio.
     */
    val requests = mutableListOf<DownloadRequest>()

    /**
     * The setter gets another JVM name because the generated setState(DownloadState) would clash
     * with the setState method below.
     */
    @set:JvmName("assignState") var state: DownloadState = DownloadState.QUEUED

    /**
     * Paths of the two merge parts; they stay empty for single-request tasks, which the size
     * fallback in onStatusChanged relies on.
     */
    var outputPath: String = ""
    var secondaryOutputPath: String = ""

    /**
     * Removes the video and audio part files, only for two-request tasks; any error while deleting
     * is swallowed, so callers never see it.
     */
    fun deleteTempFiles() {
        if (requests.size > 1) {
            try {
                val f = File(outputPath)
                if (f.exists()) {
                    f.delete()
                }

                val f2 = File(secondaryOutputPath)
                if (f2.exists()) {
                    f2.delete()
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Does nothing for an empty request list; otherwise it hands each fetcher its request's
     * listener and records QUEUED through setState, so endCause follows.
     */
    fun enqueueAll() {
        if (requests.isNotEmpty()) {
            requests.forEach {
                it.fetcher.enqueue(it.listener)
            }

            setState(DownloadState.QUEUED)
        }
    }

    /**
     * Prefers the size already stored in mediaInfo. Otherwise it sums the requests' lengths but
     * returns 0 as soon as one is unknown, so 10 and 20 bytes give 30 while 10 and 0 give 0.
     */
    fun getTotalSize(): Long {
        var totalSize = mediaInfo.totalLength
        if (totalSize > 0) return totalSize
        totalSize = 0
        requests.forEach {
            val reqSize = it.getTotalBytes()
            if (reqSize <= 0) {
                return 0
            }
            totalSize += reqSize
        }

        return totalSize
    }

    /**
     * An empty list counts as all completed, since a count of 0 equals a size of 0.
     */
    fun allRequestsCompleted(): Boolean {
        return requests.count { MediaTaskState.COMPLETED == it.state } == requests.size
    }


    init {
        // Completed media is marked COMPLETED and gets no requests, so later calls work on an
        // empty list.
        if (mediaInfo.isCompleted()) {
            state = DownloadState.COMPLETED
        } else {
            val headers = HashMap<String, Any>()
            val source = mediaInfo.source

            // Every request shares this one header map: a referer for that source, and a cookies
            // entry that DownloadRequest expands into Cookie headers.
            if (MediaSourceUtils.isTikTokSource(source)) {
                headers["referer"] = "https://www.tiktok.com/"
            }

            val cookies = MediaSourceUtils.getCookies(source)
            if (cookies != null) {
                headers["cookies"] = cookies
            }

            // Separate video and audio streams are downloaded to two cache files for a later
            // merge.
            if (mediaInfo.hasVideo() && mediaInfo.hasAudio()) {

                val outputName = FileUrlUtils.getFileNameFromUrl(mediaInfo.videoUrl)
                run {
                    // makeUniqueFile creates the file now and may throw IOException, which leaves
                    // the constructor through its @Throws declaration.
                    val mediaFile = makeUniqueFile(outputName)

                    outputPath = mediaFile.absolutePath

                    requests.add(
                        DownloadRequest(
                            mediaInfo.videoUrl,
                            Uri.fromFile(mediaFile),
                            wifiOnly,
                            listener,
                            headers
                        )
                    )
                }

                run {
                    val outputName = FileUrlUtils.getFileNameFromUrl(mediaInfo.audioUrl)

                    val mediaFile = makeUniqueFile(outputName)

                    secondaryOutputPath = mediaFile.absolutePath

                    requests.add(
                        DownloadRequest(
                            mediaInfo.audioUrl,
                            Uri.fromFile(mediaFile),
                            wifiOnly,
                            listener,
                            headers
                        )
                    )
                }
            } else {
                // A single stream downloads straight to localUri, taking the audio URL when there
                // is audio and the video URL otherwise.
                val mediaUri = Uri.parse(mediaInfo.localUri)
                requests.add(
                    DownloadRequest(
                        if (mediaInfo.hasAudio()) mediaInfo.audioUrl else mediaInfo.videoUrl,
                        mediaUri,
                        wifiOnly,
                        listener,
                        headers
                    )
                )
            }
        }
    }


    /**
     * Handles merge progress reports; states other than COMPLETED, RUNNING and FAILED are ignored.
     */
    fun onStatusChanged(data: MergeTaskProgressData) {
        when (data.state) {
            MergeResultState.COMPLETED -> {
                // Completion work runs as a coroutine in the manager's scope, so this call returns
                // before the state changes.
                downloadManager.scope.launch {
                    // wait briefly before reading the merged file size
                    delay(300)
                    var totalSize = downloadManager.getMediaFileSize(mediaInfo)
                    val duration = data.duration

                    AppLogger.log("getMediaFileSize $totalSize , $duration")

                    // When no size can be read, the sum of both part lengths is used instead,
                    // which works only before deleteTempFiles below removes them; single-request
                    // tasks skip this because their paths are empty.
                    if (totalSize <= 0 && outputPath.isNotEmpty() && secondaryOutputPath.isNotEmpty()) {
                        val file = File(outputPath)
                        val file2 = File(secondaryOutputPath)
                        if (file.exists() && file2.exists()) {
                            totalSize = file.length() + file2.length()
                        }
                    }

                    if (totalSize > 0) {
                        mediaInfo.totalLength = totalSize
                    }

                    // A merge duration of zero or less is replaced by one read from the manager,
                    // and only a positive value is stored.
                    var totalDuration = duration
                    if (totalDuration <= 0) {
                        totalDuration = MediaDownloadManager.getDuration(mediaInfo)
                    }
                    if (totalDuration > 0) {
                        mediaInfo.duration = totalDuration
                    }

                    // COMPLETED is set and reported first, the parts are deleted afterwards, and
                    // only then is the next merge picked.
                    setState(DownloadState.COMPLETED)
                    deleteTempFiles()
                    MergeTaskManager.instance.chooseNextTask()
                }

            }

            MergeResultState.RUNNING -> {
                downloadManager.notifyListener(mediaInfo)
            }

            // Failure is reported with the merge's error code, or error_merge_failed when it has
            // none, and the next merge is started in the manager scope.
            MergeResultState.FAILED -> {
                val state = DownloadState.FAILED
                this.state = state

                downloadManager.onTaskStateChanged(
                    mediaInfo,
                    state,
                    data.errorCode ?: "error_merge_failed"
                )
                downloadManager.scope.launch {
                    MergeTaskManager.instance.chooseNextTask()
                }
            }

            else -> {}
        }
    }

    /**
     * Tasks are equal when their media keys match, which is what pendingTasks.remove compares
     * against.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DownloadTask) {
            return this.mediaInfo.key == other.mediaInfo.key
        }
        return false
    }

    /**
     * Only a running or merging task pauses. Every request is paused first, and completed requests
     * keep their state.
     */
    fun pause() {
        if (DownloadState.MERGING == state || DownloadState.RUNNING == state) {
            requests.forEach {
                it.pause()
            }

            if (DownloadState.MERGING == state) {
                MergeTaskManager.instance.let {
                    // Merge bookkeeping is torn down only when this task is the one being merged:
                    // its merge info is cleared and the task leaves the pending queue, so a later
                    // start queues it again.
                    if (this == MergeTaskManager.currentTask && MergeTaskManager.currentTask != null) {
                        MergeTaskManager.mergeInfo?.let { mergeInfo ->
                            mergeInfo.listener = null

                            mergeInfo.listener?.let {
                                mergeInfo.listener?.onMergeResult(
                                    MergeTaskProgressData(
                                        state = MergeResultState.PAUSED,
                                        percent = mergeInfo.percent,
                                        duration = -1L,
                                        errorCode = null
                                    )
                                )
                            }

                            // The cancel call is made only when the merge info has a start time of
                            // zero or more.
                            if (mergeInfo.startTime >= 0) {
                                d_2.i?.cancel()
                            }
                            MergeTaskManager.mergeInfo = null
                        }
                        MergeTaskManager.pendingTasks.remove(MergeTaskManager.currentTask)
                        MergeTaskManager.currentTask = null
                    }
                }
            }
            // PAUSED is set last, after the requests and the merge state are stopped.
            setState(DownloadState.PAUSED)
        }
    }

    /**
     * Only a paused task resumes. If every request already finished, start goes on to merge or
     * finish; otherwise unfinished requests are reset to QUEUED and enqueued again, and finished
     * ones are left alone.
     */
    fun resume() {
        if (state == DownloadState.PAUSED) {
            if (allRequestsCompleted()) {
                start()
            } else {
                setState(DownloadState.RUNNING)
                requests.forEach {
                    if (MediaTaskState.COMPLETED != it.state) {
                        it.state = MediaTaskState.QUEUED
                        it.fetcher.enqueue(it.listener)
                    }
                }
            }
        }
    }

    /**
     * Same steps as resume, but a failed task is accepted too.
     */
    fun retry() {
        if (state == DownloadState.PAUSED || state == DownloadState.FAILED) {
            if (allRequestsCompleted()) {
                start()
            } else {
                setState(DownloadState.RUNNING)
                requests.forEach {
                    if (MediaTaskState.COMPLETED != it.state) {
                        it.state = MediaTaskState.QUEUED
                        it.fetcher.enqueue(it.listener)
                    }
                }
            }
        }
    }

    /**
     * Two requests mean the parts must be merged: the task is marked MERGING, listeners are told,
     * and it joins the merge queue. A single request instead stores its total size and continues
     * in ResumeCoroutine.
     */
    fun start() {
        if (requests.size > 1) {
            setState(DownloadState.MERGING)
            downloadManager.notifyListener(mediaInfo)
            downloadManager.scope.launch {
                // Removing before adding moves the task to the end of the queue and keeps repeated
                // start calls from queueing it twice.
                MergeTaskManager.pendingTasks.remove(this@DownloadTask)
                MergeTaskManager.pendingTasks.add(this@DownloadTask)
                MergeTaskManager.instance.chooseNextTask()
            }
        } else {
            mediaInfo.totalLength = getTotalSize()
            @Suppress("UNCHECKED_CAST")
            downloadManager.scope.launch(block = ResumeCoroutine(this@DownloadTask, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Every state set here is also stored as its ordinal in endCause, so reordering DownloadState
     * changes the stored values; only COMPLETED is reported to the manager.
     */
    fun setState(state: DownloadState) {
        this.state = state
        mediaInfo.endCause = state.ordinal
        if (DownloadState.COMPLETED == state) {
            downloadManager.onTaskStateChanged(mediaInfo, DownloadState.COMPLETED, null)
        }
    }

    // creates an empty file in the cache "merge" folder, adding "(n)" to the name while it is taken
    @Throws(IOException::class)
    private fun makeUniqueFile(fileName: String): File {
        // The extension starts at the last dot, so video.part.mp4 splits into video.part and .mp4,
        // and a name with no dot gets no extension.
        val dotIndex = fileName.lastIndexOf(".")
        val baseName: String
        val extension: String
        if (dotIndex >= 0) {
            baseName = fileName.substring(0, dotIndex)
            extension = fileName.substring(dotIndex)
        } else {
            baseName = fileName
            extension = ""
        }
        val context = ServiceLocator.getContext()
        // The external cache is used when available, and the internal cache otherwise.
        val cacheDir = context.externalCacheDir ?: context.cacheDir
        val mergeDir = File(cacheDir, "merge")
        if (!mergeDir.exists()) {
            mergeDir.mkdirs()
        }
        var file = File(mergeDir, fileName)
        var index = 0
        // With clip.mp4 taken, the loop tries clip(1).mp4, then clip(2).mp4, until a name is free.
        while (file.exists()) {
            index++
            file = File(mergeDir, "$baseName($index)$extension")
        }
        file.createNewFile()
        return file
    }
}
