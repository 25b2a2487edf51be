/*
 * Sets the view model's loading state to a new Progress instance built with default arguments.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressStateLambda(private val viewModel: PersonalDataSettingsViewModel) {

    fun invoke() {
        viewModel.loadingStateFlow.value = RequestState.Progress()
    }

}
