/*
 * Merges a downloaded video file and audio file into a task's output Uri, one task at a time.
 * chooseNextTask picks the first pending task that is RUNNING or MERGING, but only when no task is
 * current and d_2.f(application) returns true. The merge runs synchronously inside that call, and
 * its result goes to onMergeResult. onMergeResult forwards the result to the task and, on
 * COMPLETED or FAILED, removes it from pendingTasks and clears currentTask. A new merge starts
 * only on another chooseNextTask call, since this object does not loop by itself.
 */
package app.download.task

import android.net.Uri
import com.bumptech.glide.d_2
import com.video.downloader.VideoDownloaderApplication
import db.ServiceLocator
import logging.AppLogger
import java.io.File

/**
 * 单文件合并
 */
object MergeTaskManager : MergeCallback {
    /**
     * Holds the record of the latest merge attempt; it is replaced on each selection and not
     * cleared afterwards.
     */
    var mergeInfo: MergeInfo? = null
    /**
     * Tasks leave this list only through onMergeResult; tasks in other states stay here but are
     * skipped by chooseNextTask.
     */
    val pendingTasks = ArrayList<DownloadTask>()
    /**
     * A non-null value blocks chooseNextTask from starting another merge until a terminal result
     * clears it.
     */
    var currentTask: DownloadTask? = null

    @JvmStatic
    val instance: MergeTaskManager
        get() = this

    public fun chooseNextTask() {
        AppLogger.instance.log("MergeTaskManager -> chooseNextTask $currentTask")

        if (d_2.f(ServiceLocator.getApplication()) && currentTask == null) {

            val tempCurrentTask: DownloadTask? = pendingTasks.find { task -> task.state === DownloadState.RUNNING || task.state === DownloadState.MERGING }
            tempCurrentTask?.let { task ->
                currentTask = task

                val mediaInfo = MergeInfo()
                mediaInfo.videoPath = ""
                mediaInfo.audioPath = ""
                // The -1 values mean not started and no duration; they stay -1 when either path is
                // missing.
                mediaInfo.startTime = -1
                mediaInfo.duration = -1
                mergeInfo = mediaInfo

                val videoPath = task.outputPath
                val audioPath = task.secondaryOutputPath

                if(videoPath != null && audioPath != null) {
                    // currentTask was just assigned task, so this parses the same task's localUri.
                    val mediaInfoUri = Uri.parse(currentTask!!.mediaInfo.localUri)

                    mediaInfo.videoPath = videoPath
                    mediaInfo.audioPath = audioPath

                    val videoFile = File(videoPath)
                    val audioFile = File(audioPath)
                    // totalBytes is only written to the log.
                    val totalBytes = videoFile.length() + audioFile.length()
                    mediaInfo.listener = this
                    mediaInfo.outputUri = mediaInfoUri
                    AppLogger.instance.log("startMerge $videoPath, $audioPath, ${totalBytes} , ${mediaInfoUri}")
                    mediaInfo.percent = 0


                    val taskProgressData: MergeTaskProgressData
                    val application: VideoDownloaderApplication = ServiceLocator.getApplication()
                    if (d_2.f(application)) {
                        mediaInfo.startTime = 0
                        // If outputUri is null, outcome is null, so mergeSuccess is false and
                        // duration stays -1; any returned outcome sets duration to 0, so a
                        // finished merge reports duration 0.
                        val outcome = mediaInfo.outputUri?.let { d_2.i!!.merge(application, mediaInfo.videoPath, mediaInfo.audioPath, it) }
                        val mergeSuccess = outcome?.success ?: false
                        if (outcome != null) mediaInfo.duration = 0
                        val errmsg = outcome?.errorMessage

                        if (mergeSuccess) {
                            mediaInfo.percent = 100
                            taskProgressData = MergeTaskProgressData(MergeResultState.COMPLETED, 100, mediaInfo.duration, null)
                        } else {
                            mediaInfo.percent = 0
                            taskProgressData = MergeTaskProgressData(MergeResultState.FAILED, 0, mediaInfo.duration, errmsg)
                        }
                    } else {
                        AppLogger.instance.log("FFmpeg not support")
                        taskProgressData = MergeTaskProgressData(MergeResultState.FAILED, 0, mediaInfo.duration, "ffmpeg_not_support")
                    }
                    // listener was set to this object, so the result reaches onMergeResult below.
                    mediaInfo.listener?.onMergeResult(taskProgressData)

                } else {
                    // This branch reports the failure through onMergeResult, which notifies the
                    // task, clears currentTask and removes the task from pendingTasks.
                    val taskProgressData = MergeTaskProgressData(MergeResultState.FAILED, 0, -1, null)
                    onMergeResult(taskProgressData)
                }

            }

        }
    }

    /**
     * Every result is forwarded to the task, but only COMPLETED or FAILED releases currentTask;
     * any other state keeps this task current and blocks further selections.
     */
    override fun onMergeResult(data: MergeTaskProgressData) {
        currentTask?.onStatusChanged(data)

        if (MergeResultState.COMPLETED === data.state  || MergeResultState.FAILED === data.state) {
            currentTask?.let { pendingTasks.remove(it) }
            currentTask = null
        }
    }

}
