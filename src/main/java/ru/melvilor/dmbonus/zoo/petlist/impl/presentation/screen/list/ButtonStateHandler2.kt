/*
 * Passes each received button state to the view model's onButtonClick, usable as a
 * (ButtonItem.State) -> Unit lambda.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonStateHandler2(private val viewModel: PetListViewModel) : Function1<ButtonItem.State, Unit> {
    override fun invoke(state: ButtonItem.State) {
        viewModel.onButtonClick(state)
    }
}
