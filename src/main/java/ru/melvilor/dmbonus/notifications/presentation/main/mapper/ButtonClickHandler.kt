/*
 * Adapts a DelegateFunctionRef, called with no arguments, into a ButtonItem.State listener; each
 * invocation ignores the state and calls the delegate once.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.mapper

import ru.melvilor.dmbonus.notifications.presentation.main.delegate.DelegateFunctionRef
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonClickHandler(
    private val onClick: DelegateFunctionRef,
): (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        onClick()
    }
}
