/*
 * Wraps a presenter as a three-argument function, so a payment variant click, with the unselected
 * variants and the selected index, is forwarded unchanged to onPaymentVariantClicked.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

class PaymentVariantReference(private val presenter: CheckoutChoosePaymentPresenter): Function3<PaymentVariant, List<Any>, Int?, Unit> {
    override fun invoke(paymentVariant: PaymentVariant, unselectedVariants: List<Any>, selectedIndex: Int?) {
        presenter.onPaymentVariantClicked(paymentVariant, unselectedVariants, selectedIndex)
    }
}
