/*
 * A suspending job that runs CollectFlowBlock over the flow and collector while lifecycleOwner is
 * at least minState. repeatOnLifecycle cancels that block when the state drops below minState and
 * restarts it when the state returns.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LifecycleCollectJob(
    private val lifecycleOwner: LifecycleScreen,
    private val minState: Lifecycle.State,
    private val flow: Flow<*>,
    private val collector: E2Store
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(minState, CollectFlowBlock(flow, collector))
    }
}
