/*
 * Flow collector that copies each emitted Boolean onto the order fragment's check box. If the
 * fragment's binding is null when a value arrives, it throws the not-attached error.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CheckedStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final BnplOrderFragment owner;

    public CheckedStateCollector(BnplOrderFragment bnplOrderFragment) {
        this.owner = bnplOrderFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Unboxing here means a null emission throws NullPointerException before the binding is
        // touched.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        BnplOrderFragment bnplOrderFragment = owner;
        ViewBinding fragmentBinding = bnplOrderFragment.binding;
        if (fragmentBinding == null) {
            throw BindingErrors.NOT_ATTACHED;
        }
        BnplOrderBinding binding = (BnplOrderBinding) fragmentBinding;

        binding.checkBox.setChecked(booleanValue);
        return Unit.INSTANCE;
    }
}
