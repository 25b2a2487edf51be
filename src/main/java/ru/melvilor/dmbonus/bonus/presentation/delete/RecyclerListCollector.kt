/*
 * Feeds lists of recycler items into a RecyclerAdapter only while the owner's lifecycle is at
 * least in the given state.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow

/**
 * Collects recycler item lists while the owner is at least in [state].
 */
class RecyclerListCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<*>>,
    private val recyclerAdapter: RecyclerAdapter,
) {

    /**
     * Each restart builds a new loop and sink and collects the flow again from the start.
     */
    suspend fun collect() = owner.repeatOnLifecycle(state) {
        RecyclerListCollectorLoop(flow, recyclerAdapter).collect()
    }
}
