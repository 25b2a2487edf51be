/*
 * Binds request states, which the progress-error view renders, for as long as the lifecycle owner
 * stays at least in the given state.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.requiredaddress.common.databinding.RequiredAddressSheetBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RequestStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<RequestState>,
    private val binding: RequiredAddressSheetBinding,
) {

    suspend fun collect() {
        // Collection is cancelled when the owner drops below that state and restarts from the flow
        // when it returns.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // Unlike the button collectors, there is no null check here because the flow's element
            // type is non-null.
            stateFlow.collect { state ->
                binding.progressError.bindState(state)
            }
        }
    }
}
