/*
 * Flow that applies a transform to another flow. Each collect wraps the downstream collector in a
 * MappedCollector and collects the source through it.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;

public final class MappedFlow implements kotlinx.coroutines.flow.Flow {
    public final Flow source;
    public final Transform transform;

    public MappedFlow(Flow sourceFlow, Transform mappingTransform) {
        this.source = sourceFlow;
        this.transform = mappingTransform;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        // A new wrapper is made on every collect, so separate collectors do not share mapping
        // state.
        MappedCollector mappedCollector = new MappedCollector(collector, transform);
        Object collect = source.collect(mappedCollector, continuation);
        // A suspension marker is passed up unchanged; once the source completes, Unit is returned.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
