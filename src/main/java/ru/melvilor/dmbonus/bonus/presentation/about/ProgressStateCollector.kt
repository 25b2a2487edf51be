/*
 * Shows each request state from the flow, such as loading or error, in the progress-error view
 * while the owner is at least in minState.
 */
package ru.melvilor.dmbonus.bonus.presentation.about

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

internal class ProgressStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val progressView: BigProgressErrorView
) {

    suspend fun collect() {
        // Suspends the caller until it is cancelled. The flow is collected anew each time the
        // owner reaches minState again.
        owner.repeatOnLifecycle(minState) {
            flow.collect {
                progressView.bindState(it)
            }
        }
    }

}
