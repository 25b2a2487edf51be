/*
 * Saves the profile rebuilt by the view model after a vaccination is added, edited or deleted. On
 * success it shows the matching snackbar and then runs the callback. On failure the exception
 * handler and the error snackbar both run, because both onFailure blocks see the same result.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class SaveVaccinationLambda(
    private val viewModel: PetVaccinationEditorViewModel,
    private val deleting: Boolean,
    private val onSuccess: () -> Unit
) : suspend () -> Unit {

    override suspend fun invoke() {
        val resourceManager = viewModel.resManager
        val navigator = viewModel.nav
        runCatching {
            val petId = viewModel.state.petId
            // The deleting flag goes to the profile builder, and the profile is written under the
            // current state's pet id.
            val petProfile = viewModel.buildPetProfile(deleting)
            viewModel.setPutPetProfileUseCase.repository.createPet(petId, petProfile)
        }
            .onFailure { viewModel.exceptionHandler.handle(it, CallerFinder.findCaller(), false, true) }
            .onSuccess {
                navigator.showSnackbar(
                    if (deleting) resourceManager.getString(R.string.pets_vaccination_editor_success_deleting_snack_bar_text)
                    else resourceManager.getString(R.string.pets_vaccination_editor_success_adding_or_editing_snack_bar_text)
                )
                // The callback runs only after a successful write.
                onSuccess()
            }.onFailure {
                navigator.showSnackbarError(resourceManager.getString(R.string.error_button_text), false)
            }
    }
}
