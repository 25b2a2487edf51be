/*
 * Adapts a RepeatOrderAction into a button click lambda that ignores the clicked button state and
 * just invokes the action.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.RepeatOrderAction
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class RepeatOrderClickHandler(val delegate: RepeatOrderAction) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        delegate.invoke()
    }
}
