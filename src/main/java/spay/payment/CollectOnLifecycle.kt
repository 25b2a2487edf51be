/*
 * Runs collectWithAction on the flow each time the fragment reaches minState, and cancels it
 * whenever the lifecycle falls below that state.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class CollectOnLifecycle(
    private val fragment: FragmentRef,
    private val minState: Lifecycle.State,
    private val flow: StateFlow<*>,
    private val action: FlowAction
) {
    suspend fun invoke() {
        fragment.repeatOnLifecycle(minState) {
            collectWithAction(flow, action)
        }
    }
}
