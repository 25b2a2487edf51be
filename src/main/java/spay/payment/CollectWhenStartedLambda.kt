/*
 * Runs a PaymentFlowCollector over flow each time owner reaches state; repeatOnLifecycle cancels
 * it when the lifecycle drops below state and restarts it on return.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectWhenStartedLambda(
    val owner: PaymentFragment,
    val state: Lifecycle.State,
    val flow: Flow<*>,
    val collector: PaymentFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state) {
            PaymentFlowCollector(flow, collector)(this)
        }
    }
}
