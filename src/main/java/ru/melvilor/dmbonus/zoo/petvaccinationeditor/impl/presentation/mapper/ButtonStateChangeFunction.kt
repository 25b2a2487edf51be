/*
 * Adapts a button-state listener to the editing callbacks by passing every state it receives,
 * unchanged, to onClickSaveButton.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonStateChangeFunction(
    private val callbacks: PetVaccinationMapper.VaccinationEditingCallbacks
) : Function1<ButtonItem.State, Unit> {

    override fun invoke(buttonState: ButtonItem.State) = callbacks.onClickSaveButton(buttonState)

}
