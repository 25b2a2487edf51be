/*
 * Builds an identifier tied to one view model by appending the interface name to that view model's
 * uuid.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardinput

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface BasketBonusCardInput {
    companion object {
        fun getIdFor(baseViewModel: BaseViewModel): String =
            "${baseViewModel.uuid}BasketBonusCardInput"
    }
}
