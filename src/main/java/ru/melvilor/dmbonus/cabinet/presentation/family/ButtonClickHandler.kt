/*
 * Button listener that runs the supplied callback when one was given, and otherwise asks the view
 * model to send an invite with a null argument; the button state it receives is ignored.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickHandler(onButtonClick: Function0<Unit>?, viewModel: FamilyViewModel) :
    (ButtonItem.State) -> Unit {
    private val onButtonClick: Function0<Unit>?
    private val viewModel: FamilyViewModel

    init {
        this.onButtonClick = onButtonClick
        this.viewModel = viewModel
    }

    override fun invoke(it: ButtonItem.State) {
        if (this.onButtonClick != null) {
            this.onButtonClick.invoke()
        } else {
            this.viewModel.sendInvite(null)
        }
    }
}
