/*
 * Flow adapter that, on each collect call, collects the wrapped flow through a new StateCollector
 * around the downstream collector.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollector2 implements Flow {
    public final Flow source;

    public FlowCollector2(Flow stateFlow) {
        this.source = stateFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new StateCollector(flowCollector), continuation);
        // The suspended marker is passed up so the caller suspends. Any other result becomes Unit,
        // meaning normal completion.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
