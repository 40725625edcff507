/*
 * Runs a CoroutineWorker's doWork and completes the worker's future with either the result or the
 * failure. The file-wide suppression lets this class reach that future.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result as WorkResults

class DoWorkCoroutine(
    @JvmField val worker: CoroutineWorker,
) {
    suspend fun run() {
        val resultObj = try {
            worker.doWork()
        } catch (t: Throwable) {
            worker.future.setException(t)
            // Returning here stops a failed doWork from also reaching set.
            return
        }
        try {
            // A result that is not a ListenableWorker.Result fails this cast, and the catch
            // records that as the future's exception.
            val workResult = resultObj as WorkResults
            worker.future.set(workResult)
        } catch (t: Throwable) {
            worker.future.setException(t)
        }
    }
}
