package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.z0;

/**
 * Each collection wraps the downstream collector in a new MerchantLogoMapper before collecting the
 * wrapped flow.
 */
public final class FlowCollectorWrapper implements Flow {
    public final z0 flow;

    public FlowCollectorWrapper(z0 flow) {
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        MerchantLogoMapper merchantLogoMapper = new MerchantLogoMapper(flowCollector);
        Object b = this.flow.b(merchantLogoMapper, continuation);
        // The suspension marker is returned unchanged.
        return b == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? b : Unit.INSTANCE;
    }
}
