package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collection restarts whenever the fragment reaches minState and is cancelled when it drops below.
 */
class CollectOnLifecycle(
    private val fragment: FragmentRef,
    private val minState: Lifecycle.State,
    private val flow: kotlinx.coroutines.flow.v1<*>,
    private val action: FlowAction
) {
    suspend fun invoke() {
        fragment.repeatOnLifecycle(minState) {
            collectWithAction(flow, action)
        }
    }
}
