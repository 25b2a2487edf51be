/*
 * Binds each RequestState from a flow to the fragment's progress-error view while the owner's
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.acts.presentation.act

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val viewModel: ActFragment
) {
    suspend fun observe() {
        // Suspends until the owner is destroyed, restarting collection each time the state is
        // reached again.
        owner.repeatOnLifecycle(state) {
            flow.collect {
                viewModel.binding.progressError.bindState(it)
            }
        }
    }
}
