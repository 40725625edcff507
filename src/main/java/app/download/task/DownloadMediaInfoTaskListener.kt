/*
 * Turns okdownload callbacks for the requests of one DownloadTask into changes of that task's
 * state and reports to its download manager. Each callback's okdownload task is matched to a
 * request by comparing it with the request's fetcher. taskStart marks the matching request and the
 * whole task as running. taskEnd marks the request completed or failed, then either calls start()
 * on the owning task once every request has completed, or reports an error code. Progress
 * callbacks only re-send the task's mediaInfo to the manager's listener.
 */
package app.download.task

import com.liulishuo.okdownload.core.cause.ResumeFailedCause as BreakpointCause
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.exception.FileBusyAfterRunException
import com.liulishuo.okdownload.core.exception.InterruptException
import com.liulishuo.okdownload.core.exception.NetworkPolicyException
import com.liulishuo.okdownload.core.exception.PreAllocateException
import com.liulishuo.okdownload.core.exception.ResumeFailedException
import com.liulishuo.okdownload.core.exception.RetryException
import com.liulishuo.okdownload.core.exception.SQLiteException
import com.liulishuo.okdownload.core.exception.ServerCanceledException
import com.liulishuo.okdownload.DownloadTask as DownloadJob
import com.liulishuo.okdownload.DownloadListener as DownloadJobListener
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo as DownloadInfo
import logging.AppLogger
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Every callback reads and writes state on the DownloadTask given here; the okdownload task passed
 * in is used only to find the matching request.
 */
class DownloadMediaInfoTaskListener(private val downloadMediaTask: DownloadTask) : DownloadJobListener {
    override fun fetchProgress(task: DownloadJob, blockIndex: Int, increaseBytes: Long) {
        // Called for each chunk of bytes read on any block, so the listener gets the full
        // mediaInfo again on every increment; blockIndex and increaseBytes are not used.
        downloadMediaTask.downloadManager.notifyListener(downloadMediaTask.mediaInfo)
    }

    override fun downloadFromBreakpoint(task: DownloadJob, info: DownloadInfo) {
        AppLogger.instance.log("DownloadMediaInfoTaskListener downloadFromBreakpoint ${task.url}")
    }

    override fun downloadFromBeginning(task: DownloadJob, info: DownloadInfo, cause: BreakpointCause) {
        AppLogger.instance.log("DownloadMediaInfoTaskListener downloadFromBeginning ${task.url}")
    }

    /**
     * The connect and fetch hooks below are left empty, so only task start, task end and progress
     * change state or notify.
     */
    override fun connectStart(task: DownloadJob, blockIndex: Int, requestHeaderFields: Map<String, List<String>>) {
    }

    override fun connectTrialStart(task: DownloadJob, requestHeaderFields: Map<String, List<String>>) {
    }

    override fun taskStart(task: DownloadJob) {
        run {
            AppLogger.instance.log("DownloadMediaInfoTaskListener taskStart ${task.url}")

            // Counts every request now in RUNNING, including ones started earlier; with two
            // requests where one is already running and the other starts here, runningCount ends
            // at 2.
            var runningCount = 0
            downloadMediaTask.requests.forEach {

                // A request matches when its fetcher equals the okdownload task that fired this
                // callback; if no request matches, no request state changes.
                if(it.fetcher == task) {
                    it.state = MediaTaskState.RUNNING
                }

                if(it.state === MediaTaskState.RUNNING) {
                    runningCount++
                }
            }

            // This only raises the task to RUNNING and never lowers it, so a task already in
            // another state keeps it when nothing is running.
            if (runningCount > 0) {
                downloadMediaTask.state = DownloadState.RUNNING
            }

            downloadMediaTask.downloadManager.notifyListener(downloadMediaTask.mediaInfo)
        }
    }

    override fun connectTrialEnd(task: DownloadJob, responseCode: Int, responseHeaderFields: Map<String, List<String>>) {
    }

    override fun fetchStart(task: DownloadJob, blockIndex: Int, contentLength: Long) {
    }

    override fun connectEnd(
        task: DownloadJob,
        blockIndex: Int,
        responseCode: Int,
        responseHeaderFields: Map<String, List<String>>
    ) {

    }

    override fun taskEnd(task: DownloadJob, cause: EndCause, e: Exception?) {
        run {
            AppLogger.instance.log("DownloadMediaInfoTaskListener taskEnd ${task.url} ${cause} , $e")
            val mediaInfo = downloadMediaTask.mediaInfo
            val downloadManager = downloadMediaTask.downloadManager

            // Only COMPLETED and ERROR change the matching request's state; other okdownload end
            // causes such as CANCELED leave it as it was and skip both branches below.
            downloadMediaTask.requests.forEach {
                if(it.fetcher == task) {
                    if (EndCause.COMPLETED == cause) {
                        it.state = MediaTaskState.COMPLETED
                    } else if (EndCause.ERROR == cause) {
                        it.state = MediaTaskState.FAILED
                    }
                }
            }

            // With a video and an audio request, the first to complete only triggers
            // notifyListener; when the second completes, allRequestsCompleted() holds and start()
            // is called instead, with no notifyListener call in that branch.
            if (EndCause.COMPLETED == cause) {
                if(downloadMediaTask.allRequestsCompleted()) {

                    downloadMediaTask.start()

                } else {
                    downloadManager.notifyListener(mediaInfo)
                }

            } else if (EndCause.ERROR == cause) {

                // One failed request fails the whole task, while the other requests keep their own
                // states.
                downloadMediaTask.state = DownloadState.FAILED

                // later matches override earlier ones
                var errorCode = "error_download_internal"
                // A null e, or a type not listed below, keeps the default error_download_internal.
                if (e is UnknownHostException) errorCode = "unknown_host_exception"
                if (e is ConnectException) errorCode = "connect_exception"
                if (e is SSLException) errorCode = "ssl_exception"
                if (e is InterruptException) errorCode = "interrupt_exception"
                if (e is FileBusyAfterRunException) errorCode = "file_busy_after_run_exception"
                if (e is ServerCanceledException) errorCode = "server_canceled_exception"
                if (e is RetryException) errorCode = "retry_exception"
                if (e is PreAllocateException) errorCode = "pre_allocate_exception"
                if (e is ResumeFailedException) errorCode = "resume_failed_exception"
                if (e is SQLiteException) errorCode = "sqlite_exception"
                if (e is NetworkPolicyException) errorCode = "network_policy_exception"

                // The failure goes out through onTaskStateChanged with the error code rather than
                // through notifyListener.
                downloadManager.onTaskStateChanged(mediaInfo, downloadMediaTask.state, errorCode)
            }
        }
    }

    /**
     * Block-level completion is ignored; a request's state changes only in taskEnd.
     */
    override fun fetchEnd(task: DownloadJob, blockIndex: Int, contentLength: Long) {
    }

}
