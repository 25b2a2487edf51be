/*
 * Loads the provider and stores its requirement fields as the view model's details. A failed load
 * shows an error state whose reload action calls loadScreen again. Outside check mode, the screen
 * is published at once. In check mode, the user is reloaded so the missing-field list matches the
 * current data.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class LoadProviderRequirementsLambda(private val viewModel: WelcomeScreenViewModel) {
    suspend operator fun invoke() {
        viewModel.provider = viewModel.loadProvider()
        val provider = viewModel.provider
        if (provider == null) {
            // No details or state are published here; the reload lambda restarts the whole load.
            viewModel.progressState.value = RequestState.Error(reloadClicked = { viewModel.loadScreen() })
            return
        }
        viewModel.details = viewModel.servicesMapper.extractRequirementFields(provider)
        // In normal mode the user is not fetched, so requirements keep their previous value.
        if (!viewModel.requirementsCheckMode) {
            viewModel.publishProviderState()
            viewModel.updateContinueButton(false)
            viewModel.progressState.value = RequestState.Idle
            return
        }
        val self = viewModel.loadUser()
        if (self == null) {
            viewModel.updateContinueButton(false)
            viewModel.showMessage(viewModel.resManager.getString(R.string.general_toast_error))
            return
        }
        if (self is UserSelf.Authorized) {
            viewModel.requirements = viewModel.servicesMapper.getMissingUserFields(viewModel.details, self)
        } else {
            // A user who is no longer authorized leaves check mode, and the screen is published
            // without a field form.
            viewModel.requirementsCheckMode = false
        }
        viewModel.publishProviderState()
        viewModel.updateContinueButton(false)
        viewModel.progressState.value = RequestState.Idle
    }
}
