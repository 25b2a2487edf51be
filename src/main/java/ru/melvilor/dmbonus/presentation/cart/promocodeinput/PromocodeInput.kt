/*
 * Builds a promo code input id for a view model by appending a fixed suffix to its uuid.
 */
package ru.melvilor.dmbonus.presentation.cart.promocodeinput

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface PromocodeInput {
    companion object {
        fun getIdFor(baseViewModel: BaseViewModel): String {
            return baseViewModel.uuid + "PromocodeInput"
        }
    }
}
