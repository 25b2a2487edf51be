package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun repeatOnLifecycleLauncher(
    lifecycleOwner: PaymentFragment,
    minState: Lifecycle.State,
    flow: kotlinx.coroutines.flow.v1<*>,
    collector: PaymentFragment,
) {
    // Collection restarts each time the lifecycle reaches minState and is cancelled when it drops
    // below.
    lifecycleOwner.repeatOnLifecycle(minState, FlowCollectLambda4(flow, null, collector))
}
