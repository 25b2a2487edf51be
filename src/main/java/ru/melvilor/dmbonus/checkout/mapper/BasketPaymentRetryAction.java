/*
 * Defers a call to a SuperExpressIntervalHandler. The Function0 stores the handler and a
 * GroupDeliveryModel, and invoke hands that model to the handler, then returns Unit.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.SuperExpressIntervalHandler;
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel;

public final class BasketPaymentRetryAction implements Function0<Unit> {
    public final SuperExpressIntervalHandler callback;
    public final GroupDeliveryModel payment;

    public BasketPaymentRetryAction(SuperExpressIntervalHandler superExpressIntervalHandler, GroupDeliveryModel groupDeliveryModel) {
        this.callback = superExpressIntervalHandler;
        this.payment = groupDeliveryModel;
    }

    @Override
    public final Unit invoke() {
        // Always sends the model stored in the field; invoke takes no argument that could replace
        // it.
        this.callback.invoke(this.payment);
        return Unit.INSTANCE;
    }
}
