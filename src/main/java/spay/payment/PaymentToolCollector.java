/*
 * For each ClientData emitted, shows it in the host's client view and sets a click listener bound
 * to that host.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentToolCollector implements FlowCollector {
    public final LifecycleHost lifecycleHost;

    public PaymentToolCollector(LifecycleHost lifecycleHost) {
        this.lifecycleHost = lifecycleHost;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ClientData clientData = (ClientData) obj;
        LifecycleHost host = this.lifecycleHost;
        ViewBinding binding = host.binding;
        // The binding is read fresh on each emission; if the host's view is absent,
        // BINDING_NOT_INITIALIZED is thrown.
        if (binding == null) {
            throw BindingErrors.BINDING_NOT_INITIALIZED;
        }
        ((CallbackHolder) binding).clientView.setClientData(clientData);
        // The binding is read and checked again before the listener is set, and each emission
        // installs a new HostClientClickListener.
        ViewBinding binding2 = host.binding;
        if (binding2 == null) {
            throw BindingErrors.BINDING_NOT_INITIALIZED;
        }
        ((CallbackHolder) binding2).clientView.setOnClickListener(new HostClientClickListener(host));
        return Unit.INSTANCE;
    }
}
