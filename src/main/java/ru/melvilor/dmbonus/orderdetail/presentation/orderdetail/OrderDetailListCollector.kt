/*
 * Pushes each list of recycler items from the flow into the fragment's adapter while the lifecycle
 * owner is at least minState, restarting collection whenever that state is reached again.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class OrderDetailListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val fragment: OrderDetailFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect {
                // Any newly emitted list ends the pull-to-refresh spinner.
                fragment.binding.ordersRefresh.isRefreshing = false
                fragment.adapter?.bindState(it)
            }
        }
    }
}
