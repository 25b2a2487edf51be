/*
 * Smoothly scrolls the fragment's RecyclerView to each position emitted by the shared flow,
 * collecting only while the owner's lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * Скроллинг к позиции
 */
internal class ScrollToPositionCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val scrollFlow: SharedFlow<Int>,
    private val reviewsView: WriteReviewFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(minState) {
            scrollFlow.collect(ScrollToPositionSink(reviewsView))
        }
    }

    class ScrollToPositionSink(private val reviewsView: WriteReviewFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            reviewsView.binding.recyclerView.run {
                // Posting defers the scroll until work already queued on the main thread has run,
                // such as a pending layout; a value of 5 scrolls to adapter position 5.
                post {
                    smoothScrollToPosition(value)
                }
            }
        }
    }
}
