package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class WrappedFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.v1 upstream;

    public WrappedFlow(kotlinx.coroutines.flow.v1 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        ForwardingCollector collector = new ForwardingCollector(flowCollector);
        Object result = upstream.b(collector, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
