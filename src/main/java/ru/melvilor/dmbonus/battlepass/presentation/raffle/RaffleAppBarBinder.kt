/*
 * Runs the app bar collapse animation through an AppBarOffsetAnimator for each value from flow
 * while the lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding
import kotlinx.coroutines.flow.Flow

internal class RaffleAppBarBinder<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<T>,
    private val binding: BattlePassMainBinding
) {
    suspend fun bind() {
        // Suspends until the lifecycle is destroyed; on re-entering minState collection restarts,
        // so a flow that replays its latest value animates again.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect(
                AppBarOffsetAnimator<T>(
                    binding = binding
                )
            )
        }
    }
}
