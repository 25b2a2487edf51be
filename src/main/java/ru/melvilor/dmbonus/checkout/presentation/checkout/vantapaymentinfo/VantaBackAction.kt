/*
 * Back handler: invoking it calls pop on the view model's navigator.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

class VantaBackAction(
    private val viewModel: VantaPaymentInfoViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.pop()
    }
}
