/*
 * Forwards each button state it receives to the view model's onButtonClick, so a click listener
 * can be passed as a plain function.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonStateHandler(private val viewModel: PetListViewModel) : Function1<ButtonItem.State, Unit> {
    override fun invoke(state: ButtonItem.State) {
        viewModel.onButtonClick(state)
    }
}
