/*
 * Flow collector that shows each emitted amount in the payment view's amount text. The amount's
 * value and the stored context go through o.b, and the result becomes the text.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AmountBinder implements FlowCollector<AmountData> {
    public final PaymentViewBinding binding;
    public final Context context;

    public AmountBinder(PaymentViewBinding paymentViewBinding, Context context) {
        this.binding = paymentViewBinding;
        this.context = context;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(AmountData amountData, Continuation continuation) {
        AmountData amount = amountData;
        this.binding.amountView.setText(androidx.work.o.b(amount.value, this.context));
        return Unit.INSTANCE;
    }
}
