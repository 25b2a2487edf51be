/*
 * Adapts a two-argument callback into a no-argument Function0 by storing both arguments: an online
 * payment variant and a label string.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant;

public final class OnlinePaymentAction implements Function0<Unit> {
    public final Function2 callback;
    public final PaymentVariant.Online payment;
    public final String label;

    public OnlinePaymentAction(Function2 callback, PaymentVariant.Online payment, String label) {
        this.callback = callback;
        this.payment = payment;
        this.label = label;
    }

    @Override
    public final Unit invoke() {
        // Arguments go in the order payment, then label. Because Function2 is raw, the types are
        // not checked against the callback, and its return value is discarded.
        this.callback.invoke(this.payment, this.label);
        return Unit.INSTANCE;
    }
}
