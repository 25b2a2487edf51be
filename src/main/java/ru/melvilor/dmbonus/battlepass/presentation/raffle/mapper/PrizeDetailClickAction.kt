/*
 * A button click listener that ignores the button state. It calls the
 * BattlePassButtonActionHandler with the stored button model and the status model's sheet. Only
 * the sheet is passed, so the rest of the status model never reaches the handler.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassButtonModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataModel
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.BattlePassButtonActionHandler
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class PrizeDetailClickAction(
    private val delegate: BattlePassButtonActionHandler,
    private val battlePassState: BattlePassButtonModel,
    private val prize: BattlePassDataModel.StatusModel,
) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        delegate.invoke(battlePassState, prize.sheet)
    }
}
