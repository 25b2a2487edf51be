/*
 * Passes each emitted item list to the fragment's adapter while the owner's lifecycle is at least
 * the given state.
 */
package ru.melvilor.dmbonus.user.session.presentation.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class ListStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val fragment: SessionDetailFragment,
) {

    suspend fun collectList() {
        owner.repeatOnLifecycle(state) {
            // When the adapter is null, the emitted list is dropped, not kept for later.
            flow.collect { items ->
                fragment.adapter?.bindState(items)
            }
        }
    }

}
