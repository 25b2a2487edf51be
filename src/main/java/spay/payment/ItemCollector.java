/*
 * Collects UI effects for the items screen and gives each effect a new ItemsEffectHandler built
 * around that screen.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ItemCollector implements FlowCollector {
    public final ItemsScreen source;

    public ItemCollector(ItemsScreen itemsScreen) {
        this.source = itemsScreen;
    }

    /**
     * Any value that is not a UiEffect fails the cast with ClassCastException.
     */
    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        ((UiEffect) value).accept(new ItemsEffectHandler(this.source));
        return Unit.INSTANCE;
    }
}
