/*
 * Resets the view model's loading state to Idle, then calls the navigator's pop.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import ru.melvilor.dmbonus.ui.progresserror.RequestState

class IdleStateLambda(private val viewModel: PersonalDataSettingsViewModel) {

    fun invoke() {
        viewModel.loadingStateFlow.value = RequestState.Idle
        viewModel.navigator.pop()
    }

}
