/*
 * Puts the view model's progress state back to Idle and then pops its navigation, in that order.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class CabinetSettingsResetStateAction(
    private val viewModel: CabinetSettingsViewModel
) {
    fun resetState() {
        viewModel.progressStateMutable.value = RequestState.Idle
        viewModel.nav.pop()
    }
}
