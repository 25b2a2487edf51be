/*
 * Picks a bound card's binding id out of a list of payment variants; the lookup is a companion
 * function, so callers need no instance.
 */
package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder
import ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

class BankCardBindingResolver(
    private val sberPayDeepLinkProvider: AppPackageNameHolder,
    paymentVariantToPaymentTypeMapper: PaymentVariantMapper
) {

    companion object {

        /**
         * Null when no variant is a bound card; otherwise the first bound card's bindingId, even
         * if later bound cards differ.
         */
        fun findBoundCardId(paymentVariants: List<PaymentVariant>): String? {
            return paymentVariants
                .filterIsInstance<PaymentVariant.Online.Card.Bound>()
                .firstOrNull()?.card?.bindingId
        }
    }
}
