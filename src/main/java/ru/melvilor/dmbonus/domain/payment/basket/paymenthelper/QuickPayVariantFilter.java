/*
 * A predicate over payment variants that is true exactly for PaymentVariant.Online.QuickPay
 * instances. Because instanceof is used, a null element gives false.
 */
package ru.melvilor.dmbonus.domain.payment.basket.paymenthelper;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant;

public final class QuickPayVariantFilter implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object variant) {
        return Boolean.valueOf(((PaymentVariant) variant) instanceof PaymentVariant.Online.QuickPay);
    }
}
