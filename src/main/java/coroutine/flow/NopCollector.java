package coroutine.flow;

import kotlin.Unit;
import flow.FlowCollector;
import coroutines.Continuation2;

public final class NopCollector implements FlowCollector {
    public static final NopCollector instance = new NopCollector();

    /**
     * Drops the value and returns Unit at once, so it never suspends.
     */
    public final Object emit(Object obj, Continuation2 continuation2) {
        return Unit.INSTANCE;
    }
}
