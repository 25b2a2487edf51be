/*
 * Hides or shows the owner's content view to match each emitted Boolean.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class VisibilityCollector implements FlowCollector {
    public final ScreenOwnerHolder holder;

    public VisibilityCollector(ScreenOwnerHolder screenOwnerHolder) {
        this.holder = screenOwnerHolder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int visibility;
        // True gives 4, which is View.INVISIBLE and keeps the layout space; false gives 0, which
        // is View.VISIBLE.
        if (((Boolean) obj).booleanValue()) {
            visibility = 4;
        } else {
            visibility = 0;
        }
        ViewBinding binding = this.holder.binding;
        // If the owner's view is absent, BINDING_NOT_INITIALIZED is thrown before the visibility
        // is touched.
        if (binding == null) {
            throw BindingErrors.BINDING_NOT_INITIALIZED;
        }
        ((ScreenOwnerBinding) binding).contentView.setVisibility(visibility);
        return Unit.INSTANCE;
    }
}
