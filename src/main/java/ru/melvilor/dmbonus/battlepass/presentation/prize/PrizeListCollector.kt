/*
 * Pushes list snapshots into the prize fragment's recycler adapter while the lifecycle is at least
 * state, with a new PrizeListEmitter on each restart. The viewModel field is the fragment.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class PrizeListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<*>>,
    private val viewModel: BattlePassPrizeFragment,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(PrizeListEmitter(viewModel))
        }
    }
}
