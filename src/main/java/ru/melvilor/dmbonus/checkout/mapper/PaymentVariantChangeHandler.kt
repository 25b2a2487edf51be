/*
 * Forwards a newly picked payment variant with the stored options and position 1. The callback is
 * skipped when the pick equals the current variant.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.PaymentVariantReference
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

internal class PaymentVariantChangeHandler(
    private val variant: PaymentVariant,
    private val callback: PaymentVariantReference,
    private val options: List<Any>
) : (PaymentVariant, String) -> Unit {
    override fun invoke(paymentVariant: PaymentVariant, itemId: String) {
        // The comparison uses equals, not identity, and itemId is never read.
        if(paymentVariant != variant){
            callback.invoke(paymentVariant, options, 1)
        }
    }
}
