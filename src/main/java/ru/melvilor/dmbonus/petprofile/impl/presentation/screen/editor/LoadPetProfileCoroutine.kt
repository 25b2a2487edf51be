/*
 * Runs as a suspend function that takes a scope, fetching a pet profile from the view model's
 * repository. On success it stores the profile and asks the view model to load fields, vaccination
 * widgets and, if needed, the shelf, each with onRetry; on failure it reports the throwable and
 * shows an error whose retry calls fetchData.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.utils.CallerFinder

/** Loads the pet profile by [petId] and fills the editor, or shows an error with a retry on failure. */
class LoadPetProfileCoroutine(
    private val viewModel: PetEditorViewModel,
    private val petId: String,
    private val onRetry: SaveCurrentDraftAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        val exceptionHandler = viewModel.exceptionHandler
        val result = try {
            Result.success(viewModel.getPetProfileUseCase.repository.getPetProfile(petId))
        } catch (throwable: Throwable) {
            // The failure is reported to the view model's handler along with the caller, then
            // wrapped so the branches below can pick the error path.
            exceptionHandler.handle(throwable, CallerFinder.findCaller(), false, true)
            Result.failure(throwable)
        }
        if (result.isSuccess) {
            // Cannot throw here, since isSuccess was checked just above.
            val petProfile = result.getOrThrow()
            // The profile is stored on the view model before any of the loaders below run.
            viewModel.petProfile = petProfile
            viewModel.loadFields(petProfile.pet.type, onRetry)
            viewModel.loadVaccinationWidgets(petProfile.pet.type, onRetry)
            viewModel.loadShelfIfNeeded(onRetry)
        }
        if (result.exceptionOrNull() != null) {
            // The retry offered here calls fetchData rather than onRetry.
            viewModel.showError(viewModel::fetchData)
        }
    }
}
