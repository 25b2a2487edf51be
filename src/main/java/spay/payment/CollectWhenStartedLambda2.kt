/*
 * Collects the flow into the fragment whenever its lifecycle is at least minState. Collection is
 * cancelled below that state and restarted on return, and invoke suspends until the lifecycle is
 * destroyed.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class CollectWhenStartedLambda2(
    private val owner: PartsOrderBnplFragment,
    private val minState: Lifecycle.State,
    private val flow: Flow<*>,
    private val collector: PartsOrderBnplFragment
) {
    suspend fun invoke() {
        owner.repeatOnLifecycle(minState) {
            RepeatOnLifecycleCollector(flow, null, collector).invoke()
        }
    }
}
