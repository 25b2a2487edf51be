/*
 * Defers a payment request. On invoke it builds a Price from the captured amount and passes it,
 * together with the payment type and the resume data from the payment parameters, to the
 * three-argument callback.
 */
package ru.melvilor.dmbonus.orderdetail.mapper;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price;
import ru.melvilor.dmbonus.ext.BigDecimalExtKt;
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel;
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData;

public final class OrderPaymentCallback implements Function0 {
    public final OrderPaymentTypeModel paymentType;
    public final Function3 callback;
    public final BigDecimal amount;
    public final OrderPaymentMapper.PaymentParams paymentParams;

    public OrderPaymentCallback(OrderPaymentTypeModel orderPaymentTypeModel, Function3 function3, BigDecimal bigDecimal, OrderPaymentMapper.PaymentParams paymentParams) {
        this.paymentType = orderPaymentTypeModel;
        this.callback = function3;
        this.amount = bigDecimal;
        this.paymentParams = paymentParams;
    }

    @Override
    public final Object invoke() {
        OrderPaymentTypeModel orderPaymentTypeModel = this.paymentType;
        // With no payment type the callback is skipped entirely, yet Unit is still returned.
        if (orderPaymentTypeModel != null) {
            // The amount is passed through orZero before it becomes a Price whose second argument
            // is null.
            Price price = new Price(BigDecimalExtKt.orZero(this.amount), null);
            // Resume data is read at call time, so paymentParams must not be null once a payment
            // type is present.
            PaymentResumeData resumeData = this.paymentParams.resumeData;
            this.callback.invoke(price, orderPaymentTypeModel, resumeData);
        }
        return Unit.INSTANCE;
    }
}
