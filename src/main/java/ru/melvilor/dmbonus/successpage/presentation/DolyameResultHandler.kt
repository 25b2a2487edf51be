/*
 * Passes a Dolyame payment result from the success page fragment to the payment callbacks held by
 * its view model.
 */
package ru.melvilor.dmbonus.successpage.presentation

import ru.melvilor.dmbonus.basket.delegates.dolyame.DolyamePaymentDelegate
import ru.tinkoff.dolyame.sdk.DolyameResult

internal class DolyameResultHandler(
    private val fragment: SuccessPageFragment
) : (DolyameResult) -> Unit {

    override fun invoke(dolyameResult: DolyameResult) {
        // When getPaymentCallbacks returns null, the result is dropped.
        fragment.viewModel.delegateHolder.paymentProcessDelegate.getPaymentCallbacks()?.let {
            (it as DolyamePaymentDelegate).handleResult(dolyameResult)
        }
    }
}
