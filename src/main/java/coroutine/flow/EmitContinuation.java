/*
 * Holds the saved state of a suspended emit call on a FlowCollector. When resumed, invokeSuspend
 * stores the result, sets the label's sign bit and calls emit again with a null value and this
 * object, so emit can resume from its stored label.
 */
package coroutine.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowCollector flow;
    public Object result;
    public int label;

    public EmitContinuation(FlowCollector emptyFlow, Continuation continuation2) {
        super(continuation2);
        this.flow = emptyFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
