/*
 * While the owner is at least in the given state, collects positions from the flow and
 * smooth-scrolls the fragment's recycler view to each one.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ScrollPositionCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val scrollFlow: Flow<Int>,
    private val fragment: PersonalDataFragment,
) {

    suspend fun collect() = lifecycleOwner.repeatOnLifecycle(state) {
        scrollFlow.collect { layoutId ->
            fragment.binding.recyclerView.run {
                // post queues the scroll on the view's message queue, so it runs after pending
                // layout work.
                post {
                    smoothScrollToPosition(layoutId)
                }
            }
        }
    }
}
