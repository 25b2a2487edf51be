/*
 * Forwards a newly picked payment variant for a single basket at the stored position. Nothing is
 * sent when the pick equals the current variant by equals.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.PaymentVariantReference
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

internal class PaymentVariantChangeWithListHandler(
    private val variant: PaymentVariant,
    private val delegate: PaymentVariantReference,
    private val basket: BasketPaymentModel,
    private val pos: Int
) : (PaymentVariant, String) -> Unit {
    override fun invoke(paymentVariant: PaymentVariant, itemId: String) {
        if(paymentVariant != variant){
            // The basket goes as a one-element list holding its internalId; itemId is not used.
            delegate.invoke(paymentVariant, listOf(basket.internalId), pos)
        }
    }
}
