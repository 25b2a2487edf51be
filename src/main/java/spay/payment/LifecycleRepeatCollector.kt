/*
 * Collects the flow into the collector host only while the lifecycle owner is at least minState.
 * repeatOnLifecycle cancels collection below that state, restarts it when the state returns, and
 * suspends until the lifecycle is destroyed.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleRepeatCollector(
    private val lifecycleOwner: LifecycleFlowHost,
    private val minState: Lifecycle.State,
    private val flow: Flow<*>,
    private val collector: LifecycleFlowHost
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(
            minState,
            FlowCollectLambda3(flow, null, collector)
        )
    }
}
