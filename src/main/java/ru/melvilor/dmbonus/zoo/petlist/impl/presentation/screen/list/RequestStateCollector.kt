/*
 * Shows the pet list screen's loading or error state from a flow of request states while a
 * lifecycle owner is at or above a given state. It is launched like the other collectors in this
 * package and swaps the progress/error view against the list.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RequestStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val fragment: PetsListFragment,
) : suspend (CoroutineScope) -> Unit {
    /** Run as a launch block: collects until the owner is destroyed. */
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect(RequestStateEmitter(fragment))
        }
    }

    private class RequestStateEmitter(private val fragment: PetsListFragment) : FlowCollector<RequestState> {
        override suspend fun emit(state: RequestState) {
            // Idle is the only state that shows the list. Every other state shows the
            // progress/error view and hides the list, so exactly one of the two is visible.
            val isIdle = state is RequestState.Idle
            fragment.binding.progressErrorView.run {
                // The state is bound even for Idle, before the view is hidden.
                bindState(state)
                visibility = if (!isIdle) View.VISIBLE else View.GONE
            }
            fragment.binding.recyclerView.visibility = if (isIdle) View.VISIBLE else View.GONE
        }
    }
}
