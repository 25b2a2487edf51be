/*
 * Forwards a button click to ChildEditViewModel.onButtonClick, ignores the button state it is
 * given, and returns Unit.
 */
package ru.melvilor.dmbonus.children.edit

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickHandler(private val target:Any): Function1<ButtonItem.State, Any> {
    override fun invoke(state: ButtonItem.State): Any {
        (target as ChildEditViewModel).onButtonClick()
        return Unit
    }
}
