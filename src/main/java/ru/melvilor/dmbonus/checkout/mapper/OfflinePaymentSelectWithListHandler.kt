/*
 * Handles a radio-item click by requesting the offline payment variant for one basket at a given
 * position. Nothing is sent when the held variant is already offline.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.PaymentVariantReference
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

internal class OfflinePaymentSelectWithListHandler(
    private val variant: PaymentVariant,
    private val delegate: PaymentVariantReference,
    private val basket: BasketPaymentModel,
    private val pos: Int
) : (RadioItem.State) -> Unit {
    override fun invoke(it: RadioItem.State) {
        if(variant !is PaymentVariant.Offline) {
            // The basket is sent as a one-element list holding its internalId. A fresh
            // PaymentVariant.Offline is passed, not the held variant.
            delegate.invoke(PaymentVariant.Offline(), listOf(basket.internalId), pos)
        }
    }
}
