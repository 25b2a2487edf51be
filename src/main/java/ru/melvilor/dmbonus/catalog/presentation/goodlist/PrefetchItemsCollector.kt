/*
 * Sends each emitted receiver list to the customization header's prefetch setup while the
 * lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class PrefetchItemsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<List<IReceiver>>,
    private val holder: GoodsListFragment,
) {
    suspend fun collect() {
        // Collection is cancelled below minState and restarted from scratch on return, and
        // collect() suspends until the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) {
            // A list is dropped if the binding or header is null.
            flow.collect { list ->
                holder.viewBinding?.customizationHat?.setupPrefetchItems(list)
            }
        }
    }
}
