/*
 * A predicate for payment variants that yields true only for PaymentVariant.Online.Card instances.
 * Because instanceof is used, a null element yields false rather than throwing.
 */
package ru.melvilor.dmbonus.domain.payment.basket.paymenthelper;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant;

public final class CardVariantFilter implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object variant) {
        return Boolean.valueOf(((PaymentVariant) variant) instanceof PaymentVariant.Online.Card);
    }
}
