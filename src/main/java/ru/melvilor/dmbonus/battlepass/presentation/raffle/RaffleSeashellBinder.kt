/*
 * Shows or hides the secondary widget card for each nullable value from flow while the lifecycle
 * is at least minState, through a SeashellVisibilityEmitter.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding

internal class RaffleSeashellBinder<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<T?>,
    private val host: RaffleFragment,
    private val binding: BattlePassMainBinding
) {
    suspend fun bind() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            // Nulls pass through to the emitter, where they hide the card; collection restarts on
            // each re-entry into minState.
            flow.collect(
                SeashellVisibilityEmitter<T?>(
                    binding = binding,
                    host = host
                )
            )
        }
    }
}
