/*
 * Adapts a NavigationPopReference into a button click callback: the ButtonItem.State passed in is
 * ignored, and the reference is invoked with no arguments.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize.mapper

import ru.melvilor.dmbonus.battlepass.presentation.prize.NavigationPopReference
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickListener(val onClick: NavigationPopReference) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        onClick.invoke()
    }
}
