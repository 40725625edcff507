package futures

import com.google.common.util.concurrent.AbstractFuture
import com.google.common.util.concurrent.ListenableFuture

/**
 * A future completed from outside: by a value, or by following another future.
 */
class SettableFuture<V> : AbstractFuture<V>() {
    /**
     * What the future holds: null while pending, a [Cancellation] once cancelled, else its result
     * (or the failure's cause).
     */
    val value: Any?
        get() = when {
            // Pending gives null without blocking; get() below only runs once done, so it never
            // waits.
            !isDone -> null
            // Checked before get(), which throws CancellationException on a cancelled future.
            isCancelled -> futures.Cancellation(null)
            else -> try {
                get()
            } catch (e: java.util.concurrent.ExecutionException) {
                // A failed future gives its cause, so results and failures share one value.
                e.cause
            }
        }

    public override fun set(value: V?): Boolean = super.set(value)

    public override fun setFuture(future: ListenableFuture<out V>): Boolean = super.setFuture(future)
}
