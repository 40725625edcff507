package workutils

import androidx.work.ListenableWorker
import futures.SettableFuture

/**
 * Asks [worker] for its foreground info; [future] ends when that step is done or cancelled.
 */
class WorkForegroundRunnable(@JvmField val worker: ListenableWorker) {
    @JvmField
    val future = SettableFuture<Void?>()
}
