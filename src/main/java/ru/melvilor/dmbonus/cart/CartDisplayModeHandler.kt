/*
 * Passes a display-mode AccessResult straight to the view model's triggerDisplayLogicDelegate,
 * with no handling of its own.
 */
package ru.melvilor.dmbonus.cart

import ru.melvilor.dmbonus.triggercommunication.api.AccessResult

class CartDisplayModeHandler(private val viewModel: CartListViewModel) {

    fun setDisplayMode(displayMode: AccessResult) {
        viewModel.triggerDisplayLogicDelegate.handleAccessResult(displayMode)
    }
}
