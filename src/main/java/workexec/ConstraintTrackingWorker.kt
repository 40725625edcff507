package workexec

import futures.SettableFuture

/**
 * A worker that runs its delegate only while its constraints hold: [b] guards [c] (constraints no
 * longer met) and [d] (the result).
 */
class ConstraintTrackingWorker {
    @JvmField
    val b = Any()

    @Volatile
    @JvmField
    var c = false

    @JvmField
    val d = SettableFuture<Any?>()
}
