/*
 * Flow collector that writes each emitted String into the text view of the holder's binding. The
 * binding must be set when a value arrives, or emit throws BINDING_NOT_SET. The binding is also
 * cast to TextScreenBinding, so a binding of another type fails with ClassCastException.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TextViewUpdater implements FlowCollector {
    public final ScreenOwnerHolder holder;

    public TextViewUpdater(ScreenOwnerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String str = (String) obj;
        ViewBinding binding = this.holder.binding;
        if (binding == null) {
            throw BindingErrors.BINDING_NOT_SET;
        }
        ((TextScreenBinding) binding).textView.setText(str);
        return Unit.INSTANCE;
    }
}
