/*
 * Binds each DmToolbar.ToolbarState from the flow to the fragment's toolbar while the lifecycle
 * owner is at least minState. repeatOnLifecycle cancels collection below that state and restarts
 * it on return, and collect() suspends until the owner is destroyed.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<DmToolbar.ToolbarState>,
    private val fragment: ReviewQuestionFragment
) {
    suspend fun collect() {

        lifecycleOwner.repeatOnLifecycle(minState) {

            flow.collect(ToolbarStateEmitter(fragment))
        }

    }

    private class ToolbarStateEmitter(
        private val fragment: ReviewQuestionFragment
    ) : FlowCollector<DmToolbar.ToolbarState>
    {
        override suspend fun emit(value: DmToolbar.ToolbarState) {

            fragment.bindingLazy.value.apply {

                // Each emitted state is passed whole to bindState, with no filtering or merging.
                toolbar.bindState(value)

            }
        }
    }
}
