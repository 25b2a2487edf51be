/*
 * Pushes each list emitted by the flow into the fragment's adapter, collecting only while the
 * owner's lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Сбор состояния адаптера
 */
internal class AdapterStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<List<Any?>?>,
    private val reviewsView: WriteReviewFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(minState) {
            flow.collect(AdapterStateSink(reviewsView))
        }
    }

    class AdapterStateSink(private val reviewsView: WriteReviewFragment) : FlowCollector<List<Any?>?> {
        override suspend fun emit(value: List<Any?>?) {
            // If the fragment has no adapter at that moment the emission is dropped, not queued; a
            // null list reaches bindState unchanged.
            reviewsView.adapter?.bindState(value)
        }
    }
}
