/*
 * Wraps a prize sheet action as a button click callback that ignores the button state and just
 * runs the action.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper

import ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PrizeSheetAction
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class PrizeButtonClickAction(
    private val action: PrizeSheetAction,
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(buttonState: ButtonItem.State) {
        action()
    }
}
