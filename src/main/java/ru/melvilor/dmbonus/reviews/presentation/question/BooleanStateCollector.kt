/*
 * Pushes each Boolean from the flow into the ReviewQuestionFragment while the lifecycle owner is
 * at least minState, storing it as useLargeThreshold and then asking the fragment to update its
 * scroll state.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: ReviewQuestionFragment
) {
    suspend fun collect() {

        lifecycleOwner.repeatOnLifecycle(minState) {

            flow.collect(BooleanStateEmitter(fragment))
        }

    }

    private class BooleanStateEmitter(
        private val fragment: ReviewQuestionFragment
    ) : FlowCollector<Boolean>
    {
        override suspend fun emit(value: Boolean) {

            // The flag is assigned first, so any read of it during updateScrollState sees the new
            // value.
            fragment.useLargeThreshold = value

            fragment.updateScrollState()
        }
    }
}
