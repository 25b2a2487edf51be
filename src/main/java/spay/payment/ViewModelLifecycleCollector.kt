/*
 * While the owner fragment's lifecycle is at least lifecycleState, collects the flow through a
 * LoggerCollectBlock bound to viewModel. Collection restarts each time that state is reached
 * again.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ViewModelLifecycleCollector(
    private val owner: LoggerFragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<*>,
    private val viewModel: LoggerFragment,
) {
    suspend operator fun invoke(): Unit = owner.repeatOnLifecycle(
        lifecycleState,
        LoggerCollectBlock(
            flow,
            viewModel,
        )
    )
}
