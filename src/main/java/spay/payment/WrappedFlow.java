/*
 * Flow that wraps a StateFlow and sends every upstream value through a ForwardingCollector that
 * wraps the downstream collector.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.StateFlow;

public final class WrappedFlow implements kotlinx.coroutines.flow.Flow {
    public final StateFlow upstream;

    public WrappedFlow(StateFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        ForwardingCollector collector = new ForwardingCollector(flowCollector);
        Object result = upstream.collect(collector, continuation);
        // If upstream collection suspends, the suspension marker is passed back so the caller
        // resumes later. Any other return value is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
