/*
 * Defines how checkout error states are handled, with an address error as the default action.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState

interface CheckoutActionHandler {

    fun handleAction(action: CheckoutErrorState)

    fun applyDefault() {
        handleAction(CheckoutErrorState.AddressError)
    }
}
