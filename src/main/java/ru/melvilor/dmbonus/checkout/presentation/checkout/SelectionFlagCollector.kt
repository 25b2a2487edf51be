/*
 * Resets the checkout when the authorization flag flips; the previous flag is kept on the view
 * model, because a new collector is created for each emission.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState
import ru.melvilor.dmbonus.checkout.model.RequestStateModel

class SelectionFlagCollector(private val viewModel: CheckoutViewModel) {

    var collectedFlag: Boolean = false

    suspend fun collect(it: Boolean) {
        collectedFlag = it
        val lastFlag = viewModel.lastEmittedFlag
        // Only a change after the first emitted value triggers a reset
        val isChanged = lastFlag != null && lastFlag != collectedFlag
        viewModel.lastEmittedFlag = collectedFlag
        if (isChanged) {
            viewModel.delegateHolder.loadDelegate.publishState(RequestStateModel.ContentProgressState.DEFAULT)
            viewModel.resetState(CheckoutErrorState.GenericError())
        }
    }
}
