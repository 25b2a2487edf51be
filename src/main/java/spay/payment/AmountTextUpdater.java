/*
 * Flow collector that, on each emitted payment description, rewrites the amount text in the shared
 * store's view using the stored context.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AmountTextUpdater implements kotlinx.coroutines.flow.FlowCollector {
    public final SharedStore store;
    public final Context context;

    public AmountTextUpdater(SharedStore sharedStore, Context context) {
        this.store = sharedStore;
        this.context = context;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        PaymentDescription description = (PaymentDescription) value;
        // Each emission overwrites the view, so it shows the most recent description. A value that
        // is not a PaymentDescription fails the cast above.
        this.store.amountView.setText(androidx.work.o.b(description, this.context));
        return Unit.INSTANCE;
    }
}
