/*
 * Flow collector that treats each emitted number as a string resource id. It resolves the id
 * through the holder's getString and shows the text in the holder's message text view.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TextResourceCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ViewModelHolder owner;

    public TextResourceCollector(ViewModelHolder viewModelHolder) {
        this.owner = viewModelHolder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any Number is accepted and narrowed with intValue before getString uses it as a resource
        // id. A null binding then raises the not-attached error.
        int intValue = ((Number) obj).intValue();
        ViewModelHolder viewModelHolder = owner;
        ViewBinding holderBinding = viewModelHolder.binding;
        if (holderBinding == null) {
            throw BindingErrors.NOT_ATTACHED;
        }
        ViewModelHolderBinding binding = (ViewModelHolderBinding) holderBinding;

        binding.messageText.setText(viewModelHolder.getString(intValue));
        return Unit.INSTANCE;
    }
}
