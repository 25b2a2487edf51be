/*
 * Forwards each request state from a flow to a BigProgressErrorView while the owner is at or above
 * the given lifecycle state; collection stops below it and restarts from a new collect on return.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

suspend fun ProgressStateCollector(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    stateFlow: Flow<RequestState>,
    progressView: BigProgressErrorView,
) {
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        stateFlow.collect(
            object : FlowCollector<RequestState> {
                // Each state is handed over as emitted, with nothing skipped or merged.
                override suspend fun emit(value: RequestState) { progressView.bindState(value) }
            }
        )
    }
}
