/*
 * Assembles the coroutine setup for typeface loading: one shared exception handler plus a
 * supervisor job, so a failed load neither escapes nor cancels sibling loads.
 */
package app.font

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob as SupervisorScopeJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class AsyncTypefaceLoader(
    asyncTypefaceCache: AsyncTypefaceCache
) {
    init {
        val injectedContext = EmptyCoroutineContext
        val context: CoroutineContext = DEFAULT_ADAPTER + injectedContext
        // the injected context holds no job, so the supervisor job gets no parent
        CoroutineScope(context + SupervisorScopeJob(null))
    }

    companion object {
        /**
         * Ignores context and throwable alike.
         */
        @JvmField
        val DEFAULT_ADAPTER = CoroutineExceptionHandler { _, _ -> }
    }

}
