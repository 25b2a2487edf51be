/*
 * Adapts a button-state listener to the editing callbacks by passing every state it receives,
 * unchanged, to onClickDeleteButton.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonStateHandlerFunction(
    private val callbacks: PetVaccinationMapper.VaccinationEditingCallbacks
) : Function1<ButtonItem.State, Unit> {

    override fun invoke(buttonState: ButtonItem.State) = callbacks.onClickDeleteButton(buttonState)

}
