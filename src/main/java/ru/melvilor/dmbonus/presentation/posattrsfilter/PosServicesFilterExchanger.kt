/*
 * Builds the exchanger id by adding "PosAttrsFilter" to the view model's uuid, so each view model
 * gets its own slot.
 */
package ru.melvilor.dmbonus.presentation.posattrsfilter

import ru.melvilor.dmbonus.presentation.BaseViewModel

object PosServicesFilterExchanger {
    fun getIdFor(baseViewModel: BaseViewModel): String {
        return baseViewModel.uuid + "PosAttrsFilter"
    }
}
