/*
 * Matches payment variants against one PaymentTariff captured at construction. It returns true
 * only for an available PaymentVariant.Online.Mokka whose toPaymentTariff equals that tariff. Any
 * other variant type yields false.
 */
package ru.melvilor.dmbonus.domain.payment.basket.paymenthelper;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant;
import ru.melvilor.dmbonus.model.payment.PaymentTariff;

public final class MokkaTariffFilter implements Function1 {
    public final PaymentTariff wrapped;

    public MokkaTariffFilter(PaymentTariff paymentTariff) {
        this.wrapped = paymentTariff;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object variant) {
        PaymentVariant paymentVariant = (PaymentVariant) variant;
        boolean isMokka = paymentVariant instanceof PaymentVariant.Online.Mokka;
        PaymentTariff paymentTariff = this.wrapped;
        if (isMokka) {
            PaymentVariant.Online.Mokka mokka = (PaymentVariant.Online.Mokka) paymentVariant;
            // Both tests must pass. An available Mokka variant with a different tariff is
            // rejected, and so is a matching-tariff variant whose isAvailable is false. The
            // tariffs are compared with ==, which tests identity.
            if (mokka.isAvailable() && mokka.toPaymentTariff() == paymentTariff) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
