/*
 * Feeds each list from the flow into the adapter while the owner's lifecycle is at least the given
 * state, and collects again from the start each time the lifecycle returns to that state.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow

class AdapterListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<List<Any>>,
    private val adapter: RecyclerAdapter,
) {

    /**
     * Suspends until the lifecycle is destroyed, so it must be called from a launched coroutine.
     */
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect { itemStates ->
                adapter.bindState(itemStates)
            }
        }
    }
}
