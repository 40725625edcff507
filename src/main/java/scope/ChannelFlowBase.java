/*
 * Routes child cancellation through an overridable handleException hook, whose default defers to
 * ScopeCoroutine's own childCancelled, and exposes cancelCoroutine as the final cancelWithCause.
 */
package scope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * Scope coroutine of a flow collection; a cancelled child is passed to handleException.
 */
public abstract class ChannelFlowBase extends ScopeCoroutine {
    public ChannelFlowBase(Continuation continuation, CoroutineContext context) {
        super(context, continuation);
    }

    public boolean handleException(Throwable th) {
        return super.childCancelled(th);
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        // This method is final, so subclasses can change it only by overriding handleException.
        return handleException(th);
    }

    public final boolean cancelWithCause(Throwable th) {
        return cancelCoroutine(th);
    }
}
