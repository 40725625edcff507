/*
 * Adapts a coroutine Job to Guava's ListenableFuture. Every future operation is forwarded to an
 * internal ResultFuture, and other code completes it through underlying, as
 * ForegroundInfoCoroutine does. A completion handler is registered on the job as soon as the
 * object is built.
 */
package app.work

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import com.google.common.util.concurrent.ListenableFuture as AsyncResult
import callbacks.DispatchCallback
import kotlinx.coroutines.Job
import futures.Cancellation
import futures.ResultFuture

class JobFuture(job: Job) : AsyncResult<Any?> {
    @JvmField
    val underlying: ResultFuture = ResultFuture()

    init {
        // Registration comes after underlying is initialised, so if the job has already finished
        // and the handler runs at once, underlying already exists.
        job.invokeOnCompletion(DispatchCallback(this, 8))
    }

    override fun addListener(listener: Runnable?, executor: Executor?) {
        underlying.addListener(listener, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun get(): Any? {
        return underlying.get()
    }

    override fun get(timeout: Long, unit: TimeUnit?): Any? {
        return underlying.get(timeout, unit)
    }

    override fun isCancelled(): Boolean {
        // Cancellation is read from the type of the stored value, not asked of the underlying
        // future.
        return underlying.value is Cancellation
    }

    override fun isDone(): Boolean {
        return underlying.isDone()
    }
}
