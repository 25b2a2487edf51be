/*
 * Switches the page into error mode for each non-null request state: it shows the error view,
 * hides the list and basket panel, and reports the status, collecting only while the owner is at
 * least in the given state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend fun ProductPageFragment.collectProgressError(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<RequestState?>) {
    owner.repeatOnLifecycle(state) {
        flow.collect {
            // A null emission is ignored, so it leaves the current visibility unchanged.
            it?.let {
                errorView?.bindState(it)
                errorView?.isVisible = true
                recyclerView?.isVisible = false
                productToBasketView?.isVisible = false
                // The label is needed because inside repeatOnLifecycle, this is the coroutine
                // scope, not the fragment.
                this@collectProgressError.trackStatus(errorView, viewModel.apmTracker)
            }
        }
    }
}
