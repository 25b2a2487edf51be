package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItemView

internal class BattlePassStatusCardBinder<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: z0<T>,
    private val view: BattlePassStatusCardItemView
) {
    /**
     * Suspends until the owner is destroyed; the block restarts each time the lifecycle reaches
     * minState and is cancelled when it drops below.
     */
    suspend fun bind() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.b(
                StatusCardStateEmitter<T>(
                    view = view
                )
            )
        }
    }
}
