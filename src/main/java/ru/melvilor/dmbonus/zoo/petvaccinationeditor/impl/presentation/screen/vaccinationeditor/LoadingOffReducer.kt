/*
 * Reducer that returns a copy of the previous UI state with needHideKeyboard cleared, leaving
 * every other field unchanged.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

internal class LoadingOffReducer : (PetVaccinationEditorViewModel.UIState) -> PetVaccinationEditorViewModel.UIState {
    override fun invoke(prevState: PetVaccinationEditorViewModel.UIState): PetVaccinationEditorViewModel.UIState = with(prevState) {
        copy(needHideKeyboard = false)
    }
}
