/*
 * Turns a button click into one call of the bind dispatcher and ignores the button state the click
 * passes in.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.mapper

import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.BindClickDispatcher
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class BindButtonClickListener(private val action: BindClickDispatcher) : Function1<ButtonItem.State,Unit> {
    override fun invoke(state: ButtonItem.State) {
        action()
    }
}
