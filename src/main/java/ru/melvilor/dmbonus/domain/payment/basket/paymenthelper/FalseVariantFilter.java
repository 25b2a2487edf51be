/*
 * A predicate that rejects every payment variant. The argument is still cast to PaymentVariant, so
 * passing another type throws, but the result is always FALSE.
 */
package ru.melvilor.dmbonus.domain.payment.basket.paymenthelper;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant;

public final class FalseVariantFilter implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object variant) {
        PaymentVariant paymentVariant = (PaymentVariant) variant;
        return Boolean.FALSE;
    }
}
