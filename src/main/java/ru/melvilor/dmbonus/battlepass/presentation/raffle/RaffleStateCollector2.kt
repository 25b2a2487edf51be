/*
 * Binds each RequestState from the flow to a BigProgressErrorView while the owner's lifecycle is
 * at least the given state.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

class RaffleStateCollector2(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val states: Flow<RequestState>,
    private val errorView: BigProgressErrorView
) {
    suspend fun collect() {
        // Collection stops below state and restarts on return, so collect() suspends until the
        // owner is destroyed and needs its own coroutine.
        owner.repeatOnLifecycle(state) {
            states.collect {
                errorView.bindState(it)
            }
        }
    }
}
