/*
 * A suspending call that submits the order and returns submitOrder's result unchanged.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

class SuspendStateContinuation(
    private val presenter: OrderSubmitDelegate
) {
    suspend fun invokeSuspend(): Any {
        return presenter.submitOrder()
    }
}
