package workexec

import futures.SettableFuture

/**
 * Runs one worker; [resultFuture] ends with its result, or is cancelled with it.
 */
class WorkerWrapper {
    @JvmField
    val resultFuture = SettableFuture<Any?>()
}
