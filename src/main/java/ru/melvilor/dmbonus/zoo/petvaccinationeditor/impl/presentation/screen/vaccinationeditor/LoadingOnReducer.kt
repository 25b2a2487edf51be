package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

internal class LoadingOnReducer : (PetVaccinationEditorViewModel.UiState) -> PetVaccinationEditorViewModel.UiState {
    override fun invoke(prevState: PetVaccinationEditorViewModel.UiState): PetVaccinationEditorViewModel.UiState = with(prevState) {
        // Only needHideKeyboard changes. All other fields are copied unchanged.
        copy(needHideKeyboard = true)
    }
}
