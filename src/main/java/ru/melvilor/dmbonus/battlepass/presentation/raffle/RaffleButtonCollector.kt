/*
 * Ties button state collection to the lifecycle: each time the owner reaches minActiveState a
 * fresh collect block starts, and it is cancelled whenever the owner drops below that state.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class RaffleButtonCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val stateFlow: Flow<ButtonItem.State?>,
    private val fragment: RaffleFragment,
) {
    suspend fun collect() {
        // repeatOnLifecycle returns only once the lifecycle is destroyed, so each restart builds a
        // new block and subscribes to the flow afresh.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            RaffleButtonCollectBlock(
                stateFlow = stateFlow,
                fragment = fragment,
            ).collect()
        }
    }
}
