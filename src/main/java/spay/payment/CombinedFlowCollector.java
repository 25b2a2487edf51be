/*
 * Cold Flow that, when collected, subscribes to the given StateFlow through a new
 * BnplStateCollector. That collector wraps the downstream collector together with the BNPL source,
 * the product page delegate and the tag. Each collect call builds its own wrapper.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class CombinedFlowCollector implements Flow {
    public final StateFlow stateFlow;
    public final BnplSource source;
    public final ProductPageDelegate productPageDelegate;
    public final Tag2 tag;

    public CombinedFlowCollector(StateFlow stateFlow, BnplSource source, ProductPageDelegate productPageDelegate, Tag2 tag) {
        this.stateFlow = stateFlow;
        this.source = source;
        this.productPageDelegate = productPageDelegate;
        this.tag = tag;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        BnplStateCollector bnplStateCollector = new BnplStateCollector(flowCollector, this.source, this.productPageDelegate, this.tag);
        Object b = this.stateFlow.collect(bnplStateCollector, continuation);
        // Passes the coroutine suspension marker through unchanged so the caller suspends;
        // otherwise it reports completion with Unit.
        return b == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? b : Unit.INSTANCE;
    }
}
