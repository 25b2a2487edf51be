/*
 * Adapts a no-argument action into a button-state listener that ignores the state it gets.
 */
package ru.melvilor.dmbonus.authorization.presentation.error.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Whatever state the button reports, the same action runs, so the state cannot change its
 * behaviour.
 */
class ButtonStateAction(val action: () -> Unit) : Function1<ButtonItem.State, Unit> {
    override fun invoke(state: ButtonItem.State) {
        action.invoke()
    }
}
