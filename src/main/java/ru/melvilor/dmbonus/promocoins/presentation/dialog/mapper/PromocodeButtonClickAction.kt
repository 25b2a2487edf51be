/*
 * Turns a basket button reference into a button click callback that runs it on each click,
 * ignoring the button state.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper

import ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.BasketButtonClickReference
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class PromocodeButtonClickAction(
    private val action: BasketButtonClickReference,
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(buttonState: ButtonItem.State) { action() }
}
