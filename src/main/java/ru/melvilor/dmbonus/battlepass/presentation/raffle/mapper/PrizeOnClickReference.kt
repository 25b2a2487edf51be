/*
 * A no-argument click callback bound to one card. Each invocation hands that stored card to the
 * RaffleClickHandler delegate.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassCardModel
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.RaffleClickHandler

class PrizeOnClickReference(
    private val delegate: RaffleClickHandler,
    private val prize: BattlePassCardModel.BattlePassCard,
) : () -> Unit {

    override fun invoke() {
        delegate.invoke(prize)
    }
}
