package callbacks

import app.work.JobFuture
import java.util.concurrent.CancellationException

/**
 * A job-completion handler; kind 8 hands the end of a job to its [JobFuture]: a cancelled job cancels it, a failed
 * one fails it.
 */
class DispatchCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val future = target as JobFuture
        if (cause == null) {
            // A normal end must find the future already settled. A still-pending future breaks
            // that rule and throws.
            if (!future.underlying.isDone) throw IllegalArgumentException("Failed requirement.")
        } else if (cause is CancellationException) {
            future.underlying.cancel(true)
        } else {
            // The future fails with the wrapped cause when there is one, else with the failure
            // itself.
            future.underlying.setException(cause.cause ?: cause)
        }
    }
}
