/*
 * Records a newly picked payment variant on the receiving block and asks the block to refresh its
 * selection.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

internal class PaymentVariantFunction(private val receiver: PaymentVariantsBlock) : (PaymentVariant, String) -> Unit {

    override fun invoke(paymentVariant: PaymentVariant, legalPersonInn: String) {
        // Picking the current variant again is ignored, so updateSelectedVariant runs only on a
        // real change.
        if (receiver.selectedPaymentVariant != paymentVariant) {
            receiver.selectedPaymentVariant = paymentVariant
            receiver.updateSelectedVariant()
        }
    }
}
