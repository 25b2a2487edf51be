/*
 * Feeds each state from flow into the status card view through a StatusCardStateEmitter while the
 * lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItemView
import kotlinx.coroutines.flow.Flow

internal class BattlePassStatusCardBinder<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<T>,
    private val view: BattlePassStatusCardItemView
) {
    suspend fun bind() {
        // Collection is cancelled below minState and restarted on each re-entry; bind returns only
        // once the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect(
                StatusCardStateEmitter<T>(
                    view = view
                )
            )
        }
    }
}
