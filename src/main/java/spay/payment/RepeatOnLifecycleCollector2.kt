/*
 * Runs SourceFlowHandlerLambda over sourceFlow with handler each time the owner fragment reaches
 * lifecycleState, cancelling it when the lifecycle falls below that state.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collector for repeating collection on lifecycle with specific handler
 */
internal class RepeatOnLifecycleCollector2(
    val owner: BaseViewModelFragment,
    val lifecycleState: Lifecycle.State,
    val sourceFlow: Flow<*>,
    val handler: EventHandler
) {
    /**
     * Suspends until the lifecycle is destroyed, so call it from a long-lived scope.
     */
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(lifecycleState) {
            SourceFlowHandlerLambda(
                sourceFlow,
                handler
            ).invoke()
        }
    }
}
