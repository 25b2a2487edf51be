/*
 * Holds a one-argument callback and an online payment variant. invoke calls the callback with that
 * variant when a callback was supplied.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant;

public final class OnlinePaymentSelectAction2 implements Function0<Unit> {
    public final Function1 callback;
    public final PaymentVariant.Online payment;

    public OnlinePaymentSelectAction2(Function1 callback, PaymentVariant.Online payment) {
        this.callback = callback;
        this.payment = payment;
    }

    @Override
    public final Unit invoke() {
        // Reads the field once into a local so the null check and the call use the same reference.
        // With a null callback, invoke just returns Unit and nothing runs.
        Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(this.payment);
        }
        return Unit.INSTANCE;
    }
}
