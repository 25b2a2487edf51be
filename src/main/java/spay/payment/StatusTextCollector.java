/*
 * Collects payment descriptions and shows each as text in the payment status binding. The text is
 * whatever androidx.work.o.b returns when given the description and the stored context.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StatusTextCollector implements FlowCollector {
    public final PaymentStatusBinding binding;
    public final Context context;

    public StatusTextCollector(PaymentStatusBinding binding, Context context) {
        this.binding = binding;
        this.context = context;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        PaymentDescription paymentDescription = (PaymentDescription) value;
        // The binding is held directly rather than read from a fragment, so there is no null check
        // and no MISSING_BINDING error here.
        this.binding.descriptionText.setText(androidx.work.o.b(paymentDescription, this.context));
        return Unit.INSTANCE;
    }
}
