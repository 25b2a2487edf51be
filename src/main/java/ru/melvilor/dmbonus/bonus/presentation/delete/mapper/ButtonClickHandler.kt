/*
 * Adapts a no-argument CardDeleteAction into a button callback that ignores the ButtonItem.State
 * it receives and runs the action.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickHandler(val onClick: CardDeleteAction) : (ButtonItem.State) -> Unit {

    override fun invoke(p1: ButtonItem.State) {
        onClick.invoke()
    }

}
