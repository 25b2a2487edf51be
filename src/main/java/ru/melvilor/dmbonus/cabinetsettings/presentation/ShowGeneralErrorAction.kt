/*
 * Ends a failed request in the settings view model by moving progress state back to Idle and
 * showing the general error toast.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class ShowGeneralErrorAction(
    private val viewModel: CabinetSettingsViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        viewModel.progressStateMutable.value = RequestState.Idle
        viewModel.navDialog.showToast(viewModel.resManager.getString2(R.string.general_error))
    }
}
