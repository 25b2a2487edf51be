package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetEditorStateMapper
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

/**
 * Deletes the pet profile; on success refreshes the pet list and the main page and leaves the editor,
 * on failure passes the pet to [PetEditorViewModel.handleSaveError].
 */
suspend fun deletePet(viewModel: PetEditorViewModel, pet: PetConstructorModel): kotlin.Unit {
	val exceptionHandler = viewModel.generalExceptionHandler
	// On failure the error is reported, handleSaveError gets the pet and the function returns, so
	// refresh flags, snackbar and navigation happen only after a successful delete.
	try {
		viewModel.deletePetProfileUseCase.repository.delete(pet.id)
	} catch (e: Throwable) {
		exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
		viewModel.handleSaveError(pet)
		return kotlin.Unit
	}

	val exchanger = viewModel.exchanger
	val nav = viewModel.nav
	exchanger.setValueForKey(true, "REFRESH_PET_LIST")
	viewModel.exchanger.setValueForKey(true, "MAIN_PAGE_REFRESH")

	// Progress is cleared before rendering and leaving the editor.
	viewModel.progressState = PetEditorStateMapper.ProgressState(false, false, false)
	viewModel.renderPet(pet)

	nav.showSnackbar(viewModel.resManager.getString(R.string.pets_editor_is_delete))
	nav.pop()

	return kotlin.Unit
}
