/*
 * Binds request states from a flow into a BigProgressErrorView, collecting only while the
 * lifecycle owner is at least in minState.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class PetTermsProgressCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<RequestState>,
    private val progressView: BigProgressErrorView,
) {

    // Binds every emitted request state while the owner is at least in minState.
    suspend fun collectState() {
        // repeatOnLifecycle cancels collection below minState and restarts it on return,
        // suspending until the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) {
            stateFlow.collect { requestState ->
                progressView.bindState(requestState)
            }
        }
    }
}
