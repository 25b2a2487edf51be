/*
 * Flow collector that sets the binding's button enabled or disabled to match each emitted Boolean.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EnabledBinder implements FlowCollector<Boolean> {
    public final ButtonBinding binding;

    public EnabledBinder(ButtonBinding buttonBinding) {
        this.binding = buttonBinding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Boolean enabled, Continuation continuation) {
        // Unboxing throws NullPointerException if a null Boolean is emitted.
        boolean booleanValue = enabled.booleanValue();
        this.binding.button.setEnabled(booleanValue);
        return Unit.INSTANCE;
    }
}
