package futures

import androidx.concurrent.futures.AbstractResolvableFuture
import java.util.concurrent.ExecutionException

/**
 * A future its producer completes by hand; [value] is what it holds, a [Cancellation] once cancelled.
 */
class ResultFuture : AbstractResolvableFuture<Any?>() {
    public override fun set(value: Any?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)

    /**
     * Never throws: a failure gives its cause, a pending future gives null.
     */
    val value: Any?
        get() = when {
            // Checked first, since a cancelled future also counts as done and get() would throw.
            isCancelled -> Cancellation(null)
            !isDone -> null
            else -> try {
                get()
            } catch (e: ExecutionException) {
                e.cause
            }
        }
}
