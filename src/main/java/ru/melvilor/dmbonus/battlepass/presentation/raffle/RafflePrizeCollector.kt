/*
 * Ties prize card collection to the lifecycle: while the owner is at least minActiveState, a new
 * RafflePrizeCollectBlock collects the state flow into the binding's widget card, and that
 * collection is cancelled whenever the owner drops below that state.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding
import ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItem

class RafflePrizeCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val stateFlow: Flow<BattlePassWidgetCardItem.State?>,
    private val fragment: RaffleFragment,
    private val binding: BattlePassMainBinding,
) {
    suspend fun collect() {
        // Every restart reuses the binding captured at construction.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            RafflePrizeCollectBlock(
                stateFlow = stateFlow,
                fragment = fragment,
                binding = binding,
            ).collect()
        }
    }
}
