/*
 * Flow collector that applies each emitted Boolean to the enabled state of the BNPL order
 * fragment's button.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ButtonEnabler implements kotlinx.coroutines.flow.FlowCollector {
    public final BnplOrderFragment fragment;

    public ButtonEnabler(BnplOrderFragment bnplOrderFragment) {
        this.fragment = bnplOrderFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A null or non-Boolean emission fails here, before the binding is checked.
        boolean enabled = ((Boolean) value).booleanValue();
        androidx.viewbinding.ViewBinding viewBinding = fragment.binding;
        if (viewBinding != null) {
            ((BnplOrderBinding) viewBinding).button.setEnabled(enabled);
            return Unit.INSTANCE;
        }
        // Reached when the fragment's binding is null. Collection must happen only while the view
        // is bound, or every emission throws.
        throw BindingErrors.notBound;
    }
}
