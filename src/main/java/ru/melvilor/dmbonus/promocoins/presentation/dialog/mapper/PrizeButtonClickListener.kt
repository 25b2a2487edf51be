/*
 * Turns a prize sheet action into a button click callback that runs it on each click, ignoring the
 * button state.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper

import ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PrizeSheetAction
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class PrizeButtonClickListener(
    private val action: PrizeSheetAction
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(buttonState: ButtonItem.State) { action() }
}
