/*
 * Flow adapter over a StateFlow. On each collect call it wraps the downstream collector in a new
 * o2 built with 1 and collects the state flow into that wrapper.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class CoroutineFlow implements Flow {
    public final StateFlow flow;

    public CoroutineFlow(StateFlow source) {
        this.flow = source;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.flow.collect(new androidx.compose.foundation.text.input.internal.o2(flowCollector, 1), continuation);
        // If the inner collect returns the suspended marker, the marker is passed up so the caller
        // suspends. Any other result is reported as Unit completion.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
