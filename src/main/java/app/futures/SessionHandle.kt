package app.futures

import androidx.concurrent.futures.AbstractResolvableFuture

/**
 * A future that its producer completes by hand: the result of one database call handed to its listeners.
 */
class SessionHandle : AbstractResolvableFuture<Any?>() {
    /**
     * Widened to public so the producer can complete it; false once already completed.
     */
    public override fun set(value: Any?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
