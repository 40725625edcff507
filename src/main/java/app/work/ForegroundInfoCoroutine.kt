/*
 * Gets the worker's foreground info and stores it in the JobFuture's underlying result; if
 * getForegroundInfo throws, the exception leaves run and the result stays unset.
 */
package app.work

import androidx.work.CoroutineWorker

class ForegroundInfoCoroutine(
    @JvmField val future: JobFuture,
    @JvmField val worker: CoroutineWorker,
) {
    suspend fun run() {
        val resultFuture = future
        val foregroundInfo = worker.getForegroundInfo()
        resultFuture.underlying.set(foregroundInfo)
    }
}
