package coroutine.flow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The body of ChannelFlow.collect: inside the collecting scope, starts a producer that runs
 * produceImpl and emits everything it sends to the collector.
 */
public final class CollectProducer implements Function2 {
    public final Continuation continuation;
    public final FlowCollector collector;
    public final ChannelFlow flow;

    public CollectProducer(Continuation continuation, FlowCollector collector, ChannelFlow flow) {
        this.continuation = continuation;
        this.collector = collector;
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ChannelFlow flow = this.flow;
        // -3 is the default capacity, which produces into a buffered (-2) channel.
        int capacity = flow.capacity == -3 ? -2 : flow.capacity;
        // ATOMIC start means produceImpl begins even if the scope is cancelled first, so the
        // producer always starts and sees the cancellation itself.
        ReceiveChannel channel = ProduceKt.produce((CoroutineScope) scope, flow.context, capacity,
                flow.onBufferOverflow, CoroutineStart.ATOMIC, null,
                (producer, continuation) -> flow.produceImpl((ProducerScope) producer, (Continuation) continuation));
        // emitAll reads the channel until it closes and cancels the channel if collecting fails,
        // so the producer stops with the collector.
        return FlowKt.emitAll(this.collector, channel, (Continuation) completion);
    }
}
