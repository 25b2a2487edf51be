/*
 * Flow collector that shows each emitted payment description in the shared store's text view. The
 * description and the stored context go through o.b to produce the text.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TextBinder implements FlowCollector<PaymentDescription> {
    public final SharedStore store;
    public final Context context;

    public TextBinder(SharedStore sharedStore, Context context) {
        this.store = sharedStore;
        this.context = context;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(PaymentDescription paymentDescription, Continuation continuation) {
        PaymentDescription description = paymentDescription;
        // The whole description object goes to o.b. Each emission replaces the previous text.
        this.store.textView.setText(androidx.work.o.b(description, this.context));
        return Unit.INSTANCE;
    }
}
