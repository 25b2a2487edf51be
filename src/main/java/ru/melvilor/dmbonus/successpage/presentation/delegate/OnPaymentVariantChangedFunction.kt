/*
 * Saves a newly chosen payment variant in the basket payment repository and asks the parent
 * listener to refresh. It does nothing when the variant equals the one already stored.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

class OnPaymentVariantChangedFunction(private val receiver: SuccessPagePaymentDelegate): Function2<PaymentVariant, String, Unit> {
    public override operator fun invoke(p1: PaymentVariant, p2: String): Unit {
        val oldPaymentVariant = receiver.basketPaymentInteractor.basketPaymentDataRepository.paymentVariant

        if (oldPaymentVariant != p1) {
            receiver.basketPaymentInteractor.basketPaymentDataRepository.paymentVariant = p1

            receiver.parentListener?.onSuccess()
        }
    }
}
