/*
 * Binds request state to the owner's lifecycle: repeatOnLifecycle starts a new
 * ProgressFlowCollector each time the owner reaches state, cancels it when the lifecycle falls
 * below that state, and invoke returns once the owner is destroyed.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val fragment: ReasonOrderCancellationFragment,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            ProgressFlowCollector(flow, fragment).invoke()
        }
    }
}
