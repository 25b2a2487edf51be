/*
 * Forwards each RecyclerAction from the flow to the RecyclerView's adapter while the owner's
 * lifecycle is at least the given state. Before each action it makes sure a vertical non-touch
 * nested scroll is active. An action is dropped when the adapter is not a RecyclerAdapter.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.core.view.ViewCompat.SCROLL_AXIS_VERTICAL
import androidx.core.view.ViewCompat.TYPE_NON_TOUCH
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow

class RaffleActionsCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val actions: Flow<RecyclerAction>,
    private val recyclerView: RecyclerView
) {

    suspend fun collect() {
        // The block is cancelled when the lifecycle falls below state and restarted when it
        // returns, so collect() suspends until the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            actions.collect {
                // Start a non-touch nested scroll so that scrolling actions reach the parent
                if (!recyclerView.hasNestedScrollingParent(TYPE_NON_TOUCH)) {
                    recyclerView.startNestedScroll(SCROLL_AXIS_VERTICAL, TYPE_NON_TOUCH)
                }

                (recyclerView.adapter as? RecyclerAdapter)?.bindAction(it)
            }
        }
    }
}
