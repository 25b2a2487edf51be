/*
 * Collects widget card states from the flow into a RafflePrizeStateEmitter that writes to the
 * supplied main binding, suspending until the flow completes or the coroutine is cancelled.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding
import ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItem

class RafflePrizeCollectBlock(
    private val stateFlow: Flow<BattlePassWidgetCardItem.State?>,
    private val fragment: RaffleFragment,
    private val binding: BattlePassMainBinding,
) {
    suspend fun collect() {
        stateFlow.collect(
            RafflePrizeStateEmitter(
                binding = binding,
            )
        )
    }
}
