/*
 * Runs list collection under repeatOnLifecycle, starting a new collect block whenever the owner
 * reaches minActiveState and cancelling it when the owner falls below.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RaffleListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val listFlow: Flow<List<*>>,
    private val fragment: RaffleFragment,
) {
    suspend fun collect() {
        // Suspends until the lifecycle is destroyed, so nothing after this call in the same
        // coroutine runs before then.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            RaffleListCollectBlock(
                listFlow = listFlow,
                fragment = fragment,
            ).collect()
        }
    }
}
