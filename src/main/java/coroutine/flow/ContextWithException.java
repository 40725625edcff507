/*
 * Pairs a coroutine context with a throwable. fold, get, minusKey and plus all forward to the
 * wrapped context, so lookups behave exactly as on that context.
 */
package coroutine.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ContextWithException implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext context;

    public ContextWithException(CoroutineContext coroutineContext, Throwable th) {

        this.cause = th;
        this.context = coroutineContext;
    }

    public final Object fold(Object obj, Function2 function2) {
        return this.context.fold(obj, function2);
    }

    public final Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.context.minusKey(key);
    }

    /**
     * The result comes from the wrapped context alone, so the returned context no longer carries
     * cause.
     */
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.context.plus(coroutineContext);
    }
}
