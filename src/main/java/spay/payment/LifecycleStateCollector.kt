package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.v1

private suspend fun lifecycleStateCollector(
    lifecycleOwner: LifecycleHost,
    minState: Lifecycle.State,
    flow: v1,
    collector: SharedStore
) {
    // Each time the owner reaches minState again, collection restarts with a new block.
    lifecycleOwner.repeatOnLifecycle(minState, StateCollectBlock(flow, null, collector))
}
