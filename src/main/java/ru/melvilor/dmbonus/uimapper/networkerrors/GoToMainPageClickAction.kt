/*
 * Adapts a no-argument callback to the button click type and ignores the clicked state.
 */
package ru.melvilor.dmbonus.uimapper.networkerrors

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class GoToMainPageClickAction(
    private val onClick: () -> Unit
) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        onClick.invoke()
    }
}
