package app.session

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body run for a session update from the session service: it records the new
 * session's details as the current ones.
 */
class SessionUpdateHandler(
    private val sessionPayload: String,
    private val completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // A volatile write, so other threads see the new details at once; the latest update wins.
        current = sessionPayload
        // Never suspends, so it returns Unit rather than the suspension marker.
        return Unit
    }

    companion object {
        /** The details of the latest session update; empty before the first. */
        @Volatile
        @JvmStatic
        var current: String = ""
    }
}
