/*
 * Renders each loading state onto the fragment's views: the swipe-refresh indicator, list
 * visibility, the progress/error view and the bottom container offset. It then reports the screen
 * to the view model's APM tracker. Unlike the lifecycle starters, start collects the flow directly
 * without lifecycle gating. It runs until the calling coroutine is cancelled or the flow
 * completes.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basepresentation.apm.reportScreen
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressFlowAction(
    private val flow: Flow<BasketLoadingState>,
    private val fragment: BasketCheckoutFragment
) {

    suspend fun start() {
        flow.collect(ProgressStateEmitter(fragment))
    }

    private class ProgressStateEmitter(
        private val fragment: BasketCheckoutFragment
    ) : FlowCollector<BasketLoadingState> {

        override suspend fun emit(value: BasketLoadingState) {
            val binding = fragment.getBinding()
            binding.swipeRefreshLayout.isRefreshing = value.isRefreshing
            binding.recyclerView.isVisible = value.isListVisible
            binding.bigProgressErrorView.run {
                bindState(value.requestState)
                isVisible = value.isErrorVisible
            }
            // The toolbar title fades out only during Progress, and this method never restores its
            // alpha.
            if (value.requestState is RequestState.Progress) {
                binding.toolbar.titleHolder.alpha = 0f
            }
            // A hidden state moves the bottom container 400 pixels down, while a visible one sets
            // 0f.
            val transform = when (value.isVisible) {
                true -> 0f
                false -> 400f
            }
            binding.bottomContainer.translationY = transform
            reportScreen(fragment.view, fragment, fragment.getViewModel().apmTracker)
        }
    }

}
