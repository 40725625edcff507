package app.font

import app.coroutines.ExceptionHandlerKey
import app.coroutines.SupervisorScopeJob
import com.twitter.sdk.android.core.models.i_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class AsyncTypefaceLoader(
    asyncTypefaceCache: AsyncTypefaceCache
) {
    init {
        // Adds nothing, so the context holds only the default exception handler.
        val injectedContext = EmptyCoroutineContext
        val context: CoroutineContext = DEFAULT_ADAPTER + injectedContext
        // the injected context holds no job, so the supervisor job gets no parent
        i_2.a(context + SupervisorScopeJob(null))
    }

    companion object {
        /**
         * A single instance is shared by every loader.
         */
        @JvmField
        val DEFAULT_ADAPTER = ExceptionHandlerElement(ExceptionHandlerKey.INSTANCE)
    }

}
