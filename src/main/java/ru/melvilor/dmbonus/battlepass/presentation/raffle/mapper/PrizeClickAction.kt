/*
 * A button click listener bound to one prize. It ignores the clicked button's state and forwards
 * the stored prize to the RaffleStateAction delegate.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassCardModel
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.RaffleStateAction
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class PrizeClickAction(
    private val delegate: RaffleStateAction,
    private val prize: BattlePassCardModel.PrizeModel,
) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        delegate.invoke(prize)
    }
}
