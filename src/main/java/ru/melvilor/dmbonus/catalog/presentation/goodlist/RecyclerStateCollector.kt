/*
 * Binds each emitted list of recycler items to the fragment's suggestion adapter while the
 * lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class RecyclerStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val recyclerStates: Flow<List<RecyclerItem>>,
    private val fragment: BaseGoodsListFragment,
) {
    suspend fun collect() {
        // Collection stops below minState and restarts on return, and collect() suspends until the
        // lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) {
            // A list emitted while suggestionAdapter is null is dropped, not queued.
            recyclerStates.collect { list ->
                fragment.suggestionAdapter?.bindState(list)
            }
        }
    }
}
