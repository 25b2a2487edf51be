/*
 * For each ClientData emitted, shows it in the fragment's client view and attaches a click
 * listener bound to that fragment.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CardItemEmitter implements FlowCollector {
    public final PaymentOrderFragment fragment;

    public CardItemEmitter(PaymentOrderFragment paymentOrderFragment) {
        this.fragment = paymentOrderFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ClientData clientData = (ClientData) obj;
        PaymentOrderFragment paymentOrderFragment = this.fragment;
        ViewBinding binding = paymentOrderFragment.binding;
        // The binding is read fresh on each emission; if the fragment's view is absent,
        // BINDING_NOT_INITIALIZED is thrown instead of updating a stale view.
        if (binding == null) {
            throw BindingErrors.BINDING_NOT_INITIALIZED;
        }
        ((BannerAction) binding).clientView.setClientData(clientData);
        // The binding is read and checked again before the listener is set, and each emission
        // installs a new listener.
        ViewBinding binding2 = paymentOrderFragment.binding;
        if (binding2 == null) {
            throw BindingErrors.BINDING_NOT_INITIALIZED;
        }
        ((BannerAction) binding2).clientView.setOnClickListener(new OrderClientClickListener(paymentOrderFragment));
        return Unit.INSTANCE;
    }
}
