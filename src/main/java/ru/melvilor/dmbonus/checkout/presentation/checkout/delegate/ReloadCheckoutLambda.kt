/*
 * A suspending call that submits the order through OrderSubmitDelegate, discarding the result.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

class ReloadCheckoutLambda(
    private val presenter: OrderSubmitDelegate
) {
    suspend fun invoke() {
        presenter.submitOrder()
    }
}
