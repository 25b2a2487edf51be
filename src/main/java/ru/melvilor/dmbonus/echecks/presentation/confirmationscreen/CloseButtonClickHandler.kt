/*
 * Acts as a button click callback that pops the ConfirmationViewModel navigation on every click,
 * whatever the button state.
 */
package ru.melvilor.dmbonus.echecks.presentation.confirmationscreen

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class CloseButtonClickHandler(private val viewModel: ConfirmationViewModel) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        viewModel.nav.pop()
    }
}
