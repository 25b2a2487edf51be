/*
 * Button handler that ignores the button state and calls saveUser with false on the view model.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonDismissHandler(
    private val viewModel: PersonalDataViewModel,
) : (ButtonItem.State) -> Unit {

    override fun invoke(buttonState: ButtonItem.State) {
        viewModel.saveUser(false)
    }
}
