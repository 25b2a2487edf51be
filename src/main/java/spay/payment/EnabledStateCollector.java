/*
 * Enables or disables the holder's action view to match each emitted Boolean.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EnabledStateCollector implements FlowCollector {
    public final DialogHolder binding;

    public EnabledStateCollector(DialogHolder dialogHolder) {
        this.binding = dialogHolder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A null emission fails here, because unboxing null throws a NullPointerException.
        this.binding.actionView.setEnabled(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
