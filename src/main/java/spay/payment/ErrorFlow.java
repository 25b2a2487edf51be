/*
 * Flow adapter that collects an ErrorSource through a new ErrorCollector on each collect call. The
 * ErrorCollector gets both the downstream collector and the stored error view model, so that model
 * is shared by every collection of this flow.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorFlow implements Flow {
    public final ErrorSource source;
    public final PayBindingDefaultErrorViewModel errorViewModel;

    public ErrorFlow(ErrorSource errorSource, PayBindingDefaultErrorViewModel payBindingDefaultErrorViewModel) {
        this.source = errorSource;
        this.errorViewModel = payBindingDefaultErrorViewModel;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new ErrorCollector(flowCollector, this.errorViewModel), continuation);
        // The suspended marker is passed up so the caller suspends. Any other result is reported
        // as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
