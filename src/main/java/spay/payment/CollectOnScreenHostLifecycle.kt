package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CollectOnScreenHostLifecycle(
    private val screenHost: ScreenHost,
    private val minState: Lifecycle.State,
    private val flow: kotlinx.coroutines.flow.z0<*>,
    private val cardsFlowOwner: SpasiboViewBinding
) {
    /**
     * Suspends until screenHost is destroyed, rerunning collectIntoBinding each time it reaches
     * minState.
     */
    suspend fun invoke() {
        screenHost.repeatOnLifecycle(minState) {
            collectIntoBinding(flow, cardsFlowOwner)
        }
    }
}
