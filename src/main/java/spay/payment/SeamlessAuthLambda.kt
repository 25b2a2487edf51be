/*
 * Passes null and the fixed text Seamless auth to the view model's seamlessAuthFlow.
 */
package spay.payment

class SeamlessAuthLambda(
    private val viewModel: PaymentViewModel
) {
    fun invoke() {
        val bodyProvider = viewModel.seamlessAuthFlow
        bodyProvider.l(null, "Seamless auth")
    }
}
