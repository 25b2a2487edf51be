/*
 * Scrolls the container fragment's list to each position the flow emits, collecting only while the
 * owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.basepresentation.apm.whenDrawn
import kotlinx.coroutines.flow.Flow

internal class CollectScrollRunner(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Int>,
    private val fragment: FeedbackContainerFragment
) {
    suspend fun collect() {
        // Collection starts each time the lifecycle reaches the state, is cancelled when it drops
        // below, and this call suspends until the lifecycle is destroyed.
        owner.repeatOnLifecycle(state) {
            flow.collect { position ->
                fragment.recyclerView?.let { list ->
                    list.whenDrawn {
                        // The list is looked up again inside the callback, and a null value skips
                        // the scroll.
                        fragment.recyclerView?.smoothScrollToPosition(position)
                    }
                }
            }
        }
    }
}
