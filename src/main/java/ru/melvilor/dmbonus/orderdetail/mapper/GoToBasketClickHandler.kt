/*
 * Adapts a GoToCartAction into a button click lambda that ignores the clicked button state and
 * just invokes the action.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.GoToCartAction
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class GoToBasketClickHandler(val delegate: GoToCartAction) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        delegate.invoke()
    }
}
