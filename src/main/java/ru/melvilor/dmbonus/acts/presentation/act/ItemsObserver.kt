/*
 * Pushes each item list from a flow into the fragment's adapter while the owner's lifecycle is at
 * least the given state.
 */
package ru.melvilor.dmbonus.acts.presentation.act

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

internal class ItemsObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val viewModel: ActFragment
) {
    suspend fun observe() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                // If adapter is null when a list arrives, that list is dropped, not queued.
                viewModel.adapter?.bindState(it)
            }
        }
    }
}
