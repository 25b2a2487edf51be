/*
 * Captures a SuperExpressIntervalHandler and a GroupDeliveryModel so the handler can run later as
 * a no-argument Function0, with the stored model as its argument.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.SuperExpressIntervalHandler;
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel;

public final class BasketPaymentAction implements Function0<Unit> {
    public final SuperExpressIntervalHandler callback;
    public final GroupDeliveryModel payment;

    public BasketPaymentAction(SuperExpressIntervalHandler superExpressIntervalHandler, GroupDeliveryModel groupDeliveryModel) {
        this.callback = superExpressIntervalHandler;
        this.payment = groupDeliveryModel;
    }

    @Override
    public final Unit invoke() {
        // Passes the model captured at construction, so later changes to the caller's variable do
        // not affect which model is sent.
        this.callback.invoke(this.payment);
        return Unit.INSTANCE;
    }
}
