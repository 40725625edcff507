/*
 * Holds the settings of a channel-backed flow (coroutine context, buffer capacity, overflow
 * policy) and leaves producing values to subclasses through produceImpl. Collecting runs a
 * coroutineScope whose block is a CollectProducer built from the collector and this flow. toString
 * names the class and, in brackets, only the settings that differ from an empty context, a
 * capacity of -3 and the SUSPEND policy.
 */
package coroutine.flow;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.AppCollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import util.HashBuilder;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class ChannelFlow implements Flow {
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineContext context, int i, BufferOverflow bufferOverflow) {
        this.context = context;
        this.capacity = i;
        this.onBufferOverflow = bufferOverflow;
    }

    public abstract Object produceImpl(ProducerScope scope, Continuation continuation);

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object h = CoroutineScopeKt.coroutineScope(new CollectProducer(
                null, collector, this), continuation);

        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any other result of
        // the scope is replaced by Unit.
        return h == CoroutineSingletons.COROUTINE_SUSPENDED ? h : Unit.INSTANCE;
    }

    public String toString() {
        ArrayList arrayList = new ArrayList(4);
        CoroutineContext coroutineContext = this.context;
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        if (coroutineContext != emptyContext) {
            arrayList.add("context=" + coroutineContext);
        }
        int capacity = this.capacity;
        // A capacity of -3 is left out of the description, as are the empty context and SUSPEND.
        if (capacity != -3) {
            arrayList.add("capacity=" + capacity);
        }
        BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
        BufferOverflow bufferOverflow2 = this.onBufferOverflow;
        if (bufferOverflow2 != bufferOverflow) {
            arrayList.add("onBufferOverflow=" + bufferOverflow2);
        }
        return HashBuilder.appendAndBuild(new StringBuilder().append(getClass().getSimpleName()).append('['),
                AppCollectionsKt.h(arrayList, ", ", null, null, null, 62),
                ']');
    }
}
