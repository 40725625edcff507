/*
 * Single FlowCollector that ignores every emitted value and returns Unit at once, so emit never
 * suspends.
 */
package coroutine.flow;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class NopCollector implements FlowCollector {
    public static final NopCollector instance = new NopCollector();

    public final Object emit(Object obj, Continuation continuation2) {
        return Unit.INSTANCE;
    }
}
