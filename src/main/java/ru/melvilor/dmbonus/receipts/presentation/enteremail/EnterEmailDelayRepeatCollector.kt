/*
 * Runs Boolean flag collection under the owner's lifecycle, starting EnterEmailFlagCollectRoutine
 * each time state is reached and cancelling it below that.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Собирает поток флага, пока жизненный цикл владельца не ниже state.
 */
internal class EnterEmailDelayRepeatCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: EnterEmailBottomSheetFragment,
) {
    /**
     * Returns only once the owner's lifecycle is destroyed, so launch it in a dedicated coroutine.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            EnterEmailFlagCollectRoutine(flow, fragment).collect()
        }
    }
}
