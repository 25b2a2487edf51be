/*
 * Feeds each list emitted by a flow into the bottom sheet's adapter, collecting only while the
 * owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.uidemo.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.melvilor.recycli.adapters.RecyclerItem

class AdapterStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val holder: UiDemoBottomSheet,
) {

    class AdapterListSubscriber(private val holder: UiDemoBottomSheet) : FlowCollector<List<RecyclerItem>> {
        override suspend fun emit(value: List<RecyclerItem>) {
            // If the adapter is null when a list arrives, that list is dropped, not kept for
            // later.
            holder.adapter?.bindState(value)
        }
    }

    suspend fun collectState() {
        // Suspends until the owner is destroyed; collection is cancelled below minState and
        // restarted with a fresh subscriber on return.
        owner.repeatOnLifecycle(minState) {
            flow.collect(AdapterListSubscriber(holder))
        }
    }

}
