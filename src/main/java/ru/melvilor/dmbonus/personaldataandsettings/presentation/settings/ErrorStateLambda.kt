/*
 * Resets the loading state to Idle. It then passes the general error string, resolved through
 * resManager.c, to navigator.n with false.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class ErrorStateLambda(private val viewModel: PersonalDataSettingsViewModel) {

    fun invoke() {
        viewModel.loadingStateFlow.value = RequestState.Idle
        viewModel.navigator.n(viewModel.resManager.c(R.string.general_error), false)
    }

}
