/*
 * Hands each emitted item list to the fragment's adapter while the lifecycle owner is at least
 * minState. Collection is cancelled below that state and restarted on re-entry by
 * repeatOnLifecycle. collect() suspends until the owner is destroyed.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ListStateCollectingLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val listFlow: Flow<List<RecyclerItem>>,
    private val adapterHolder: AuthCodeEntryPointFragment,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            listFlow.collect(ListStateEmitter(adapterHolder))
        }
    }

    private class ListStateEmitter<T>(private val adapterHolder: AuthCodeEntryPointFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            @Suppress("UNCHECKED_CAST")
            val stateList = value as List<RecyclerItem>
            // If the fragment has no adapter yet, the safe call drops this list instead of queuing
            // it.
            adapterHolder.adapter?.bindState(stateList)
        }
    }
}
