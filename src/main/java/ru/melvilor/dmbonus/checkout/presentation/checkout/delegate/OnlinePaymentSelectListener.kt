/*
 * Adapts a presenter and a fixed online payment info into a payment-variant callback: each
 * invocation calls navigateToPaymentVariant with owner as receiver, passing the chosen variant and
 * that info.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.ChooseOnlinePaymentInfo

internal class OnlinePaymentSelectListener(
    val owner: CheckoutChoosePaymentPresenter,
    val paymentInfo: ChooseOnlinePaymentInfo,
) : (PaymentVariant) -> Unit {

    override fun invoke(paymentVariant: PaymentVariant) {
        with(owner) {
            paymentInfo.let { paymentInfo -> navigateToPaymentVariant(paymentVariant, paymentInfo) }
        }
    }
}
