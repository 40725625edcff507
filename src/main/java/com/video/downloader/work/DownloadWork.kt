/*
 * Runs as a WorkManager job that resumes one stored download. It reads a media key from the input
 * data, looks it up in the repository, and queues the download on the repository's main executor
 * unless the entry is missing or already completed.
 */
package com.video.downloader.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import db.ServiceLocator
import logging.AppLogger

class DownloadWork(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val info = inputData.getString("key")
        AppLogger.log("DownloadWork doWork with == $info")
        val sl = ServiceLocator.getApplication()
        // A missing application or key skips the work, but the job still reports success.
        if (sl != null) info?.let { key ->
            val downloadInfo = sl.repository.findMediaInfo(key)
            if (downloadInfo == null || sl.repository.isCompleted(downloadInfo)) return@let
            // The manager's lists live on the main thread, so the download is started there.
            sl.repository.mainExecutor.execute { sl.repository.startDownload(downloadInfo, false) }
        }
        // Success is returned as soon as the download is queued, before it has run.
        return Result.success()
    }
}
