/*
 * A predicate that accepts only PaymentVariant.Online.Vanta variants reporting isAvailable.
 */
package ru.melvilor.dmbonus.domain.payment.basket.paymenthelper;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant;

public final class VantaAvailableFilter implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object variant) {
        PaymentVariant paymentVariant = (PaymentVariant) variant;
        // The && short-circuits, so the cast to Vanta runs only after instanceof succeeds. Other
        // variants, and null, give false without throwing.
        return Boolean.valueOf((paymentVariant instanceof PaymentVariant.Online.Vanta) && ((PaymentVariant.Online.Vanta) paymentVariant).isAvailable());
    }
}
