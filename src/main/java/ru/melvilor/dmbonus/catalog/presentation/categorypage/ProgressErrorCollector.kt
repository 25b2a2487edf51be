/*
 * Forwards each request state from the flow to the progress/error view. Collection runs only while
 * the lifecycle owner is at least in the given state, and it restarts from a fresh collection when
 * the owner returns to that state.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend fun collectProgressError(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<RequestState>,
    progressView: BigProgressErrorView,
) = lifecycleOwner.repeatOnLifecycle(state) {
    flow.collect { requestState ->
        progressView.bindState(requestState)
    }
}
