/*
 * Binds list collection to the owner's lifecycle: each time it reaches state, repeatOnLifecycle
 * starts a new EnterEmailListCollectRoutine, cancelled when the lifecycle falls below.
 */
package ru.melvilor.dmbonus.receipts.presentation.enteremail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

/**
 * Собирает поток списка, пока жизненный цикл владельца не ниже state.
 */
internal class EnterEmailListRepeatCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>?>,
    private val fragment: EnterEmailBottomSheetFragment,
) {
    /**
     * Suspends until the owner is destroyed; each restart collects the flow anew into a new
     * emitter.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            EnterEmailListCollectRoutine(flow, fragment).collect()
        }
    }
}
