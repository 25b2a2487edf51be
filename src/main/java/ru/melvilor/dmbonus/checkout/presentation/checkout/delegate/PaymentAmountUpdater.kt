/*
 * Reads the in-store prepayment threshold and runs a CashUnavailableNavigator for it through the
 * presenter's safe-click guard. If the presenter or its guard is missing, nothing runs.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

class PaymentAmountUpdater(private val receiver: CheckoutChoosePaymentPresenter) : () -> Unit {
    override fun invoke() {
        // A plain let, not ?.let: a null threshold is still passed on to the navigator.
        receiver.checkoutPresenter?.loadDelegate?.paymentBasket?.instorePrepaymentThreshold
            .let { newPrepaymentThreshold ->
                receiver
                    .checkoutPresenter
                    ?.safeClickDelegate
                    ?.runIfAllowed(
                        CashUnavailableNavigator(
                            receiver,
                            newPrepaymentThreshold
                        )
                    )
            }
    }
}
