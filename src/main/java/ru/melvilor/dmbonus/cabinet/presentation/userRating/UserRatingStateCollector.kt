/*
 * Binds every RequestState emitted by a flow to a BigProgressErrorView, but only while the
 * lifecycle owner is at least in the given state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

class UserRatingStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val stateFlow: Flow<RequestState>,
    private val bindingView: BigProgressErrorView
) {

    suspend fun collect() {
        // repeatOnLifecycle starts collecting when the owner reaches the state and cancels it when
        // the owner drops below that state. It restarts when the owner returns, and collect()
        // returns only once the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            stateFlow.collect {
                bindingView.bindState(it)
            }
        }
    }
}
