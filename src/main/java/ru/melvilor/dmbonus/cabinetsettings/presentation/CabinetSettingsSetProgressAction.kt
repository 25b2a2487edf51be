/*
 * Marks the view model as loading by setting its progress state to a new RequestState.Progress.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class CabinetSettingsSetProgressAction(
    private val viewModel: CabinetSettingsViewModel
) {
    fun setProgress() {
        viewModel.progressStateMutable.value = RequestState.Progress()
    }
}
