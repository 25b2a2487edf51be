/*
 * Passes null and a new ClearRequest to the view model's trigger.
 */
package spay.payment

class ClearFlowLambda(
    private val viewModel: PaymentCardViewModel
) {
    fun invoke() {
        viewModel.trigger.l(null, ClearRequest())
    }
}
