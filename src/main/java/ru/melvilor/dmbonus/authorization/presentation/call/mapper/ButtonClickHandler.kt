/*
 * Adapts a button click callback to a CallActionRunner: the clicked button's state is ignored and
 * the action simply runs.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.mapper

import ru.melvilor.dmbonus.authorization.presentation.call.delegate.CallActionRunner
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonClickHandler(private val action: CallActionRunner):(ButtonItem.State)->Unit{

    override fun invoke(it: ButtonItem.State) {
        action()
    }
}
