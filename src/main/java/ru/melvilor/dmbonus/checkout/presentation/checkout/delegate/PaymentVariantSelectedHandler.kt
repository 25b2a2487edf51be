/*
 * Function object that, given a payment variant, asks the choose-payment presenter to navigate to
 * it along with the online payment info fixed at construction.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.ChooseOnlinePaymentInfo

internal class PaymentVariantSelectedHandler(
    private val presenter: CheckoutChoosePaymentPresenter,
    private val paymentInfo: ChooseOnlinePaymentInfo
) : (PaymentVariant) -> Unit {
    override fun invoke(paymentVariant: PaymentVariant) {
        presenter.navigateToPaymentVariant(paymentVariant, paymentInfo)
    }
}
