/*
 * Feeds each emitted list of recycler items to the adapter while the owner's lifecycle is at least
 * the given state.
 */
package ru.melvilor.dmbonus.basemaps.store.storeList

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class StoreListAdapterBinder(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val adapter: RecyclerAdapter
) {
    /**
     * Suspends until the owner is destroyed, so launch it in its own coroutine.
     */
    suspend fun bind() {
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                adapter.bindState(it)
            }
        }
    }
}
