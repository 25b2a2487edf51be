/*
 * Reflects each non-null RequestState on the progress-error view and skips null values, so a null
 * emission leaves the view as it was.
 */
package ru.melvilor.dmbonus.uidemo.dialog

import android.view.View
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * Shows states of loading progress on the progress view
 */
internal suspend fun ProgressFlowCollector(
    flow: Flow<RequestState?>,
    viewModel: UiDemoBottomSheet,
) = flow.collect { state ->
    if (state != null) {
        // The view is hidden only when the state is neither progress nor error; otherwise it is
        // shown before the state is bound.
        viewModel.binding.progressErrorView.visibility =
            if (!state.isProgress() && !state.isError()) View.GONE else View.VISIBLE
        viewModel.binding.progressErrorView.bindState(state)
    }
}
