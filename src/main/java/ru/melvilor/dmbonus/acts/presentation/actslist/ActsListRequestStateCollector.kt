/*
 * Shows each RequestState from the flow in the fragment's progress/error view, collecting only
 * while the lifecycle owner is at least lifecycleState.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ActsListRequestStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val screen: ActsListFragment
) {
    suspend fun collect() {
        // repeatOnLifecycle cancels collection below lifecycleState, restarts it on return and
        // suspends until the owner is destroyed, so collect() needs its own coroutine.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                // screen.binding is read on every emission, so the fragment's current binding
                // receives the state.
                screen.binding.progressError.bindState(it)
            }
        }
    }
}
