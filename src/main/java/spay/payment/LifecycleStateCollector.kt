/*
 * Runs a StateCollectBlock over the StateFlow and store whenever the host reaches minState, and
 * cancels it when the host drops below that state.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

private suspend fun lifecycleStateCollector(
    lifecycleOwner: LifecycleHost,
    minState: Lifecycle.State,
    flow: StateFlow<*>,
    collector: SharedStore
) {
    lifecycleOwner.repeatOnLifecycle(minState, StateCollectBlock(flow, null, collector))
}
