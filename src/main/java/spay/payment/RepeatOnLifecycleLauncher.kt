/*
 * Suspends while collecting the given StateFlow into the fragment each time its lifecycle reaches
 * minState, cancelling collection whenever it drops below.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

suspend fun repeatOnLifecycleLauncher(
    lifecycleOwner: PaymentFragment,
    minState: Lifecycle.State,
    flow: StateFlow<*>,
    collector: PaymentFragment,
) {
    lifecycleOwner.repeatOnLifecycle(minState, FlowCollectLambda4(flow, null, collector))
}
