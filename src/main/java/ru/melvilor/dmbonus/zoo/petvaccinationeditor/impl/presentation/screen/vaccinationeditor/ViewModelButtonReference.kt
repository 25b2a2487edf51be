/*
 * Function object that forwards each received button state to the view model's
 * onClickDeleteButton.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ViewModelButtonReference(private val receiver: PetVaccinationEditorViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) = receiver.onClickDeleteButton(state = state)
}
