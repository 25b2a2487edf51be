package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

internal class LoadingOffReducer : (PetVaccinationEditorViewModel.UiState) -> PetVaccinationEditorViewModel.UiState {
    override fun invoke(prevState: PetVaccinationEditorViewModel.UiState): PetVaccinationEditorViewModel.UiState = with(prevState) {
        // Clearing the flag stops later content states from hiding the keyboard again.
        copy(needHideKeyboard = false)
    }
}
