/*
 * Runs collectState on the state flow and repository whenever the fragment is at least at the
 * minimum lifecycle state, cancelling it below that state.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class LifecycleFlowCollector(
    private val owner: PaymentOrderFragment,
    private val minState: Lifecycle.State,
    private val stateFlow: StateFlow<Set<String>>,
    private val repository: PaymentRepository
) {

    /**
     * Suspends until the owner's lifecycle is destroyed.
     */
    suspend fun start() {
        owner.repeatOnLifecycle(minState) {
            collectState(stateFlow, repository)
        }
    }
}
