/*
 * Does the same for PaymentSheetFragment: repeatOnLifecycle starts a PaymentSheetFlowCollector
 * over flow each time owner reaches state and cancels it once the lifecycle falls below that
 * state.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectWithLifecycleLambda(
    val owner: PaymentSheetFragment,
    val state: Lifecycle.State,
    val flow: Flow<*>,
    val collector: PaymentSheetFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state) {
            PaymentSheetFlowCollector(flow, collector)(this)
        }
    }
}
