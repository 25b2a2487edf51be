/*
 * Forwards a selected payment variant only when it differs, by equals, from the variant captured
 * at construction. The id argument is ignored, and a null captured variant lets every selection
 * through.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

class PaymentVariantChangeListener(
    private val paymentVariant: PaymentVariant?,
    private val onVariantChanged: (PaymentVariant) -> Unit
) : (PaymentVariant, String) -> Unit {
    override fun invoke(variant: PaymentVariant, id: String) {
        if (variant != paymentVariant) onVariantChanged(variant)
    }
}
