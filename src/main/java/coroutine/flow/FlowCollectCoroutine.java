/*
 * Coroutine used when collecting a flow. A ChildCancelledException counts as handled without
 * further action; any other throwable goes to cancelWithCause, and that call's result is returned.
 */
package coroutine.flow;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import scope.ChannelFlowBase;
import kotlin.coroutines.Continuation;

public final class FlowCollectCoroutine extends ChannelFlowBase {
	@Override
	public final boolean handleException(Throwable th) {
		return th instanceof ChildCancelledException || cancelWithCause(th);
	}

	public FlowCollectCoroutine(Continuation continuation2, CoroutineContext coroutineContext) {
		super(continuation2, coroutineContext);
	}
}
