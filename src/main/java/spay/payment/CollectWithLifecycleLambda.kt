package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class CollectWithLifecycleLambda(
    val owner: PaymentSheetFragment,
    val state: Lifecycle.State,
    val flow: kotlinx.coroutines.flow.z0<*>,
    val collector: PaymentSheetFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Collection restarts each time owner reaches state and is cancelled when it drops below
        // that state.
        owner.repeatOnLifecycle(state) {
            PaymentSheetFlowCollector(flow, collector)(this)
        }
    }
}
