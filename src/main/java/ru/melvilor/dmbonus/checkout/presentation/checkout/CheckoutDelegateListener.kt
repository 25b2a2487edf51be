/*
 * Gives delegates a narrow way back into CheckoutViewModel: an action re-requests the checkout
 * through resetState, skipNextStateReset sets the flag that start() consumes once, and
 * reloadViewModel asks for updateState().
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutActionHandler

class CheckoutDelegateListener(val viewModel: CheckoutViewModel) : CheckoutActionHandler {

    override fun handleAction(updateReason: CheckoutErrorState) {
        viewModel.resetState(updateReason)
    }

    /**
     * Keeps the cached group deliveries on the next start().
     */
    fun skipNextStateReset() {
        viewModel.skipStateReset = true
    }

    fun reloadViewModel() {
        viewModel.updateState()
    }
}
