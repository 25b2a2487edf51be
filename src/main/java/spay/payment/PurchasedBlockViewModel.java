/*
 * Flow collector that shows each emitted payment description in the payment view's description
 * text. The description and the stored context go through o.b, and the result becomes the text.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PurchasedBlockViewModel implements FlowCollector<PaymentDescription> {
    public final PaymentViewBinding binding;
    public final Context context;

    public PurchasedBlockViewModel(PaymentViewBinding paymentViewBinding, Context context) {
        this.binding = paymentViewBinding;
        this.context = context;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(PaymentDescription paymentDescription, Continuation continuation) {
        PaymentDescription description = paymentDescription;
        // The whole description object goes to o.b, not a single field. Every emission overwrites
        // the previous text.
        this.binding.descriptionView.setText(androidx.work.o.b(description, this.context));
        return Unit.INSTANCE;
    }
}
