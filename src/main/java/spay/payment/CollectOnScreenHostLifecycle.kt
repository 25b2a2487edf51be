/*
 * Runs collectIntoBinding with the flow and cardsFlowOwner each time screenHost reaches minState,
 * cancels it below that state, and restarts it when the state is reached again.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CollectOnScreenHostLifecycle(
    private val screenHost: ScreenHost,
    private val minState: Lifecycle.State,
    private val flow: Flow<*>,
    private val cardsFlowOwner: SpasiboViewBinding
) {
    suspend fun invoke() {
        screenHost.repeatOnLifecycle(minState) {
            collectIntoBinding(flow, cardsFlowOwner)
        }
    }
}
