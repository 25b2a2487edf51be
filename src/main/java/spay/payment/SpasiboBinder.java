/*
 * Flow collector that drives the payment view's spasibo view from each emitted SpasiboButtonState.
 * A non-null state is applied and shown, and null hides the view.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SpasiboBinder implements FlowCollector<SpasiboButtonState> {
    public final PaymentViewBinding binding;

    public SpasiboBinder(PaymentViewBinding paymentViewBinding) {
        this.binding = paymentViewBinding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(SpasiboButtonState spasiboButtonState, Continuation continuation) {
        SpasiboButtonState state = spasiboButtonState;
        PaymentViewBinding paymentViewBinding = this.binding;
        // The state is set before show is called, so the view never appears with a stale state.
        // Null is the only signal that hides it.
        if (state != null) {
            paymentViewBinding.spasiboView.setSpasiboButtonState(state);
            paymentViewBinding.spasiboView.show();
        } else {
            paymentViewBinding.spasiboView.hide();
        }
        return Unit.INSTANCE;
    }
}
