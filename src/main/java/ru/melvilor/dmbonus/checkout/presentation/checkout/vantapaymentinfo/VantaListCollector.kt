/*
 * Feeds list snapshots into the recycler adapter while the lifecycle owner is at least in
 * minState.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow

class VantaListCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val listFlow: Flow<List<*>>,
    private val adapter: RecyclerAdapter
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            // Each time the lifecycle re-enters minState, the flow is collected again from its
            // start with a new VantaListEmitter.
            listFlow.collect(VantaListEmitter(adapter))
        }
    }
}
