/*
 * Collects description strings and shows each one in the description text of the owning
 * ReturnCodeFragment's binding.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DescriptionCollector implements FlowCollector {
    public final ReturnCodeFragment owner;

    public DescriptionCollector(ReturnCodeFragment returnCodeFragment) {
        this.owner = returnCodeFragment;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        String str = (String) value;
        ViewBinding binding = this.owner.binding;
        // The binding is read on every emission. When it is null, the collector throws
        // BindingErrors.MISSING_BINDING instead of dropping the value.
        if (binding != null) {
            ((ReturnCodeBinding) binding).descriptionText.setText(str);
            return Unit.INSTANCE;
        }
        throw BindingErrors.MISSING_BINDING;
    }
}
