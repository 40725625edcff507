package coroutines

import kotlinx.coroutines.CompletableDeferred

/**
 * A result completed once, awaited through deferred.
 */
class CompletableResultImpl : CompletableResult {
    val deferred = CompletableDeferred<Any?>()

    /**
     * Only the first call completes and returns true. Later calls return false and change nothing.
     */
    fun complete(value: Any?): Boolean = deferred.complete(value)
}
