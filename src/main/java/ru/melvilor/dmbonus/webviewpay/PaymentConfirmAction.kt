/*
 * When invoked with no arguments, sets the view model's pending state to true.
 */
package ru.melvilor.dmbonus.webviewpay

class PaymentConfirmAction(private val viewModel: WebViewPayViewModel) : Function0<Unit> {
    override fun invoke() {
        val pending = viewModel.pendingState
        pending.value = true
    }
}
