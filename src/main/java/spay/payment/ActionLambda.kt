/*
 * Callback that sends RetryOrderLoad to the payment order fragment's view model when invoked.
 */
package spay.payment

internal class ActionLambda(private val fragment: PaymentOrderFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onEvent(RetryOrderLoad)
    }
}
