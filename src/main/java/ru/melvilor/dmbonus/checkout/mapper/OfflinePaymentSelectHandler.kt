/*
 * Handles a radio-item click by switching payment to offline, unless the held variant is already
 * offline. The stored options and a fixed position of 1 are sent to the callback.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.PaymentVariantReference
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

internal class OfflinePaymentSelectHandler(
    private val variant: PaymentVariant,
    private val callback: PaymentVariantReference,
    private val options: List<Any>
) : (RadioItem.State) -> Unit {
    override fun invoke(it: RadioItem.State) {
        // The radio state argument is not read; only the held variant decides.
        if(variant !is PaymentVariant.Offline) {
            callback.invoke(PaymentVariant.Offline(), options, 1)
        }
    }
}
