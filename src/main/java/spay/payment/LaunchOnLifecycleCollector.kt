/*
 * Runs a FlowCollectBlock over the flow, collector and context whenever the fragment reaches
 * minState, and repeatOnLifecycle cancels it when the fragment drops below that state.
 */
package spay.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun launchOnLifecycleCollector(
    fragment: FragmentRef,
    minState: Lifecycle.State,
    flow: Flow<*>,
    collector: StateCollector,
    context: Context
) {
    fragment.repeatOnLifecycle(minState, FlowCollectBlock(flow, null, collector, context))
}
