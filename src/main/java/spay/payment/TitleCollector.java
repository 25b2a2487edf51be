/*
 * Collects title strings and sets each one on the title text of the owner's binding.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TitleCollector implements FlowCollector {
    public final LifecycleOwner2 owner;

    public TitleCollector(LifecycleOwner2 lifecycleOwner2) {
        this.owner = lifecycleOwner2;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        String str = (String) value;
        ViewBinding binding = this.owner.binding;
        // The binding is read on each emission; while it is null, every emission fails with
        // BindingErrors.MISSING_BINDING.
        if (binding != null) {
            ((TitleBinding) binding).titleText.setText(str);
            return Unit.INSTANCE;
        }
        throw BindingErrors.MISSING_BINDING;
    }
}
