/*
 * Binds each request state to the request view and switches between that view and the list, while
 * the lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.petcreator.impl.presentation.screen.creator

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RequestStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<RequestState>,
    private val screen: PetCreatorFragment,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect { requestState ->
                with(screen.binding) {
                    petsCreaterRequest.bindState(requestState)
                    // Exactly one of the two views is visible. The request view shows for every
                    // state other than Idle, and the list shows only for Idle.
                    petsCreaterRequest.isVisible = requestState !is RequestState.Idle
                    petsCreaterRv.isVisible = requestState is RequestState.Idle
                }
            }
        }
    }
}
