/*
 * Applies background states to the prize fragment's binding while the lifecycle is at least state,
 * with a new PrizeBindingStateEmitter on each restart. The viewModel field holds the fragment
 * itself.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.BackgroundStateHolder
import kotlinx.coroutines.flow.Flow

class PrizeBindingCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<BackgroundStateHolder.BackgroundState>,
    private val viewModel: BattlePassPrizeFragment,
) {
    suspend fun collect() {
        // Returns only once the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(PrizeBindingStateEmitter(viewModel))
        }
    }
}
