/*
 * Flow adapter that, on each collect call, collects a FlowSource through a new SourceCollector
 * around the downstream collector.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SourceFlow implements Flow {
    public final FlowSource source;

    public SourceFlow(FlowSource flowSource) {
        this.source = flowSource;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new SourceCollector(flowCollector), continuation);
        // The suspended marker is passed up so the caller suspends. Any other result becomes Unit,
        // meaning normal completion.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
