/*
 * Hides the fragment's keyboard each time the Unit flow emits, collecting only while the owner's
 * lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ext.hideKeyboard

internal class ActionCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Unit>,
    private val fragment: WriteReviewFragment
) {

    /**
     * Suspends until the owner is destroyed; collection stops below minState and restarts with a
     * fresh sink when the state is reached again.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(minState) {
            flow.collect(ActionSink(fragment))
        }
    }

    class ActionSink(private val fragment: WriteReviewFragment) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            fragment.hideKeyboard()
        }
    }
}
