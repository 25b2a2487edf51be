/*
 * Binds each RequestState from a flow to the receiving-methods fragment's progress/error view
 * while the lifecycle owner is at or above the given state.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal object RequestStateCollector {

    suspend fun collect(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, flow: Flow<RequestState>, context: ReceivingMethodsFragment) {
        // Collection stops when the lifecycle drops below the state, restarts from the flow's
        // start when it returns, and the call returns only once the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(object : FlowCollector<RequestState> {
                override suspend fun emit(value: RequestState) {
                    internalAction(value, context)
                }
            })
        }
    }

    private suspend fun internalAction(value: RequestState, context: ReceivingMethodsFragment) {
                val state = value
                // The flow type is non-null, so each emission is bound with no check.
                context.binding.progressError.bindState(state)
    }
}
