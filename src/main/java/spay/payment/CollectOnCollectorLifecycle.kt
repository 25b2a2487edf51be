/*
 * Runs observeState on the flow and collector each time owner reaches minState, and cancels that
 * run whenever the lifecycle falls below that state.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class CollectOnCollectorLifecycle(
    private val owner: Collector,
    private val minState: Lifecycle.State,
    private val flow: StateFlow<*>,
    private val collector: Collector
) {
    suspend fun invoke() {
        owner.repeatOnLifecycle(minState) {
            observeState(flow, collector)
        }
    }
}
