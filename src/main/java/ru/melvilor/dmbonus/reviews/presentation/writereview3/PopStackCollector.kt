/*
 * Turns pop events from a shared flow into back-stack pops on the view model, collecting only
 * while the owner's lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import ru.melvilor.dmbonus.reviews.delegates.ReviewViewModel

/**
 * Обработка событий pop
 */
internal class PopStackCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: SharedFlow<ReviewViewModel.PopMode>,
    private val viewModel: WriteReviewViewModel
) {

    /**
     * Suspends until the owner is destroyed.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(minState) {
            flow.collect(PopEventSink(viewModel))
        }
    }

    class PopEventSink(private val viewModel: WriteReviewViewModel) : FlowCollector<ReviewViewModel.PopMode> {
        override suspend fun emit(value: ReviewViewModel.PopMode) {
            viewModel.popStack()
            // The pop always runs first; only PopWithSuccessfullyScreen also opens the success
            // screen after it, and any other mode just pops.
            if (value == ReviewViewModel.PopMode.PopWithSuccessfullyScreen) {
                viewModel.showSuccessfullyScreen()
            }
        }
    }
}
