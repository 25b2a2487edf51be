/*
 * Configures the goods recycler's prefetch view pool from each emitted receiver list while the
 * lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.utils.prefetch.setupWithPrefetchViewPool
import kotlinx.coroutines.flow.Flow

class PrefetchViewPoolCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<List<IReceiver>>,
    private val holder: GoodsListFragment,
) {
    suspend fun collect() {
        // Leaving minState cancels collection, and returning restarts it, so the flow is collected
        // again from its start.
        lifecycleOwner.repeatOnLifecycle(minState) {
            // Each emission builds a new GoodListPrefetchSetup for the recycler, with 1 as the
            // first argument, and a null binding or recycler skips that emission.
            flow.collect { list ->
                holder.viewBinding?.recycler?.setupWithPrefetchViewPool(
                    1,
                    prefetchSetup = GoodListPrefetchSetup(
                        goodsResponse = list,
                    ),
                )
            }
        }
    }
}
