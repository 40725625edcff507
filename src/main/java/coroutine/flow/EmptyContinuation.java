/*
 * Single continuation with the empty coroutine context. resumeWith drops whatever value or failure
 * it receives, so nothing runs on resumption.
 */
package coroutine.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation instance = new EmptyContinuation();
    public final static EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    public final CoroutineContext getContext() {
        return emptyContext;
    }

    public final void resumeWith(Object obj) {
    }
}
