/*
 * Flow adapter that, on each collect call, collects the wrapped flow through a new
 * StateItemCollector around the downstream collector.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateItemFlow implements Flow {
    public final Flow source;

    public StateItemFlow(Flow stateFlow) {
        this.source = stateFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new StateItemCollector(flowCollector), continuation);
        // The suspended marker is passed up so the caller suspends. Any other result becomes Unit,
        // meaning normal completion.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
