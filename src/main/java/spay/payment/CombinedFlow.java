/*
 * Cold Flow that subscribes to the source flow on each collection. It goes through a new
 * PaymentCollector that carries the downstream collector, payment API, payment source and
 * dispatcher, so every value passes through that collector before reaching the caller.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CombinedFlow implements Flow {
    public final Flow source;
    public final PaymentApi2 paymentApi;
    public final PaymentSource paymentSource;
    public final CoroutineDispatcher dispatcher;

    public CombinedFlow(Flow flow, PaymentApi2 refreshTokenUseCase, PaymentSource paymentSource, CoroutineDispatcher dispatcher) {
        this.source = flow;
        this.paymentApi = refreshTokenUseCase;
        this.paymentSource = paymentSource;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // COROUTINE_SUSPENDED is returned as-is so the caller's coroutine can resume later; any
        // other completion becomes Unit.
        Object result = this.source.collect(new PaymentCollector(collector, this.paymentApi, this.paymentSource, this.dispatcher), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
