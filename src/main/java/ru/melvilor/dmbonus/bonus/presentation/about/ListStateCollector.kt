/*
 * Hands each item list from the flow to the recycler adapter while the owner is at least in
 * minState.
 */
package ru.melvilor.dmbonus.bonus.presentation.about

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

internal class ListStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val adapter: RecyclerAdapter
) {

    suspend fun collect() {
        // Never returns on its own. Dropping below minState stops collecting, and coming back
        // starts a fresh collection of the flow.
        owner.repeatOnLifecycle(minState) {
            flow.collect {
                adapter.bindState(it)
            }
        }
    }

}
