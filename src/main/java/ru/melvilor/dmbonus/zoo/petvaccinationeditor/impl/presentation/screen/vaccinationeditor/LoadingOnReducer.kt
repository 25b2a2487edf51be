/*
 * Reducer that returns a copy of the previous UI state with needHideKeyboard set, so the fragment
 * hides the keyboard on its next content render.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

internal class LoadingOnReducer : (PetVaccinationEditorViewModel.UIState) -> PetVaccinationEditorViewModel.UIState {
    override fun invoke(prevState: PetVaccinationEditorViewModel.UIState): PetVaccinationEditorViewModel.UIState = with(prevState) {
        copy(needHideKeyboard = true)
    }
}
