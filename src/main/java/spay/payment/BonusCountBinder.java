/*
 * Flow collector that passes each emitted number, converted to int, to the bonus view held by the
 * shared store.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BonusCountBinder implements FlowCollector<Number> {
    public final SharedStore store;

    public BonusCountBinder(SharedStore sharedStore) {
        this.store = sharedStore;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Number count, Continuation continuation) {
        // intValue drops any fraction, so an emitted 12.9 is shown as 12.
        int intValue = count.intValue();
        this.store.bonusView.setBonusCount(intValue);
        return Unit.INSTANCE;
    }
}
