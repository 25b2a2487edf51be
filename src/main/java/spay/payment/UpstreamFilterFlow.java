/*
 * Flow that collects the upstream StateFlow through a new FilteringCollector, which wraps the
 * caller's collector, on each collection.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class UpstreamFilterFlow implements Flow {
    public final StateFlow upstream;

    public UpstreamFilterFlow(StateFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        // COROUTINE_SUSPENDED is passed through unchanged so the caller suspends; any direct
        // return becomes Unit.
        Object result = this.upstream.collect(new FilteringCollector(flowCollector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
