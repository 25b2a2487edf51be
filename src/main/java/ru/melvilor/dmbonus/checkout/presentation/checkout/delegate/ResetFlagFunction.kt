/*
 * Turns more payments off and asks the parent to rebuild its view model.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

class ResetFlagFunction(val receiver: CheckoutChoosePaymentPresenter) : Function0<Unit> {

    override fun invoke() {
        receiver.morePaymentsEnabled = false
        receiver.parent?.reloadViewModel()
    }
}
