/*
 * Same pattern for the operation list: each emitted item list goes to adapter.bindState only while
 * the lifecycle is at least minState, and the flow is collected again each time that state is
 * re-entered.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class ListStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<List<RecyclerItem>>,
    private val adapter: RecyclerAdapter,
) {

    suspend fun collect() = lifecycleOwner.repeatOnLifecycle(minState) {
        stateFlow.collect(adapter::bindState)
    }
}
