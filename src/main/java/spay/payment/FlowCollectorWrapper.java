/*
 * Cold Flow that, when collected, collects the wrapped flow through a new MerchantLogoMapper built
 * around the downstream collector.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorWrapper implements Flow {
    public final Flow flow;

    public FlowCollectorWrapper(Flow flow) {
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        MerchantLogoMapper merchantLogoMapper = new MerchantLogoMapper(flowCollector);
        Object b = this.flow.collect(merchantLogoMapper, continuation);
        // The suspension marker is returned as is so the caller suspends; any other result becomes
        // Unit.
        return b == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? b : Unit.INSTANCE;
    }
}
