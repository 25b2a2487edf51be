/*
 * Pushes each emitted item list into the recycler adapter, collecting only while the owner's
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.countselection.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class CountSelectionListBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val adapter: RecyclerAdapter
) {

    suspend fun bind() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                // Each emission hands the whole list over; nothing is merged here.
                adapter.bindState(it)
            }
        }
    }
}
