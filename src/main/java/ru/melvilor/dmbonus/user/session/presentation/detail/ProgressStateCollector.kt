/*
 * Shows each emitted request state on the progress-error view while the owner is at least in the
 * given lifecycle state.
 */
package ru.melvilor.dmbonus.user.session.presentation.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

class ProgressStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val progressView: BigProgressErrorView,
) {

    suspend fun collectProgress() {
        // Collection restarts each time the state is reached again, and the call suspends until
        // the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            flow.collect {
                progressView.bindState(it)
            }
        }
    }

}
