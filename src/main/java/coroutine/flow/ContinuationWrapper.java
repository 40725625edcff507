/*
 * Wraps a continuation so that it reports a context of its own: resuming goes straight to the
 * delegate, while getContext returns the context given at construction. For stack-frame walking,
 * the caller frame is the delegate when it is itself a CoroutineStackFrame and null otherwise, and
 * no stack trace element is ever reported.
 */
package coroutine.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
	public final Continuation delegate;
	public final CoroutineContext wrapperContext;

	public ContinuationWrapper(Continuation continuation2, CoroutineContext coroutineContext) {
		this.delegate = continuation2;
		this.wrapperContext = coroutineContext;
	}

	public final CoroutineStackFrame getCallerFrame() {
		Continuation continuation2 = this.delegate;
		if (continuation2 instanceof CoroutineStackFrame) {
			return (CoroutineStackFrame) continuation2;
		}
		return null;
	}

	public final StackTraceElement getStackTraceElement() {
		return null;
	}

	public final CoroutineContext getContext() {
		return this.wrapperContext;
	}

	public final void resumeWith(Object obj) {
		this.delegate.resumeWith(obj);
	}
}
