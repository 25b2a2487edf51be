/*
 * Flow collector that sets the bound checkbox's checked state from each emitted Boolean.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CheckboxBinder implements kotlinx.coroutines.flow.FlowCollector {
    public final PartsOrderBnplBinding binding;

    public CheckboxBinder(PartsOrderBnplBinding partsOrderBnplBinding) {
        this.binding = partsOrderBnplBinding;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A null emission throws NullPointerException on unboxing; a non-Boolean throws
        // ClassCastException.
        boolean checked = ((Boolean) value).booleanValue();
        this.binding.checkBox.setChecked(checked);
        return Unit.INSTANCE;
    }
}
