/*
 * Cold Flow that, when collected, subscribes to the StateFlow through a new ForwardingCollector
 * wrapping the downstream collector.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowWrapper implements Flow {
    public final StateFlow stateFlow;

    public FlowWrapper(StateFlow stateFlow) {
        this.stateFlow = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ForwardingCollector forwardingCollector = new ForwardingCollector(flowCollector);
        Object b = this.stateFlow.collect(forwardingCollector, continuation);
        // The suspension marker is returned as is so the caller suspends; any other result becomes
        // Unit.
        return b == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? b : Unit.INSTANCE;
    }
}
