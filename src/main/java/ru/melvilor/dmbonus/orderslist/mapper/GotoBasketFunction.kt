/*
 * Adapts a no-argument basket action into a button click callback that ignores the button state it
 * receives.
 */
package ru.melvilor.dmbonus.orderslist.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class GotoBasketFunction(
    private val gotoBasketAction: () -> Unit,
) : (ButtonItem.State) -> Unit {
    override fun invoke(buttonState: ButtonItem.State) {
        gotoBasketAction()
    }
}
