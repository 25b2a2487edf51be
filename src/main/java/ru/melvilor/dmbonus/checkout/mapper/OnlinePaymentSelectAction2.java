package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant;

public final class OnlinePaymentSelectAction2 implements Function0<Unit> {
    public final Function1 callback;
    public final PaymentVariant.Online payment;

    public OnlinePaymentSelectAction2(Function1 function1, PaymentVariant.Online online) {
        this.callback = function1;
        this.payment = online;
    }

    @Override
    public final Unit invoke() {
        Function1 function1 = this.callback;
        // A null callback makes the click a no-op that still returns Unit. The payment itself is
        // not checked for null here.
        if (function1 != null) {
            function1.invoke(this.payment);
        }
        return Unit.INSTANCE;
    }
}
