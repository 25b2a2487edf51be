/*
 * Pushes button states from a flow into the receiving-methods fragment's button view while the
 * lifecycle owner is at or above the given state. The call suspends until the owner is destroyed,
 * restarting collection each time the lifecycle climbs back to that state.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal object ButtonStateCollector {

    suspend fun collect(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, flow: Flow<ButtonItem.State?>, context: ReceivingMethodsFragment) {
        // Falling below the state cancels this block, and returning re-collects the flow from its
        // start.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(object : FlowCollector<ButtonItem.State?> {
                override suspend fun emit(value: ButtonItem.State?) {
                    internalAction(value, context)
                }
            })
        }
    }

    private suspend fun internalAction(value: ButtonItem.State?, context: ReceivingMethodsFragment) {
                val state = value
                // Null emissions are skipped, so the button keeps whatever state it last had.
                if (state != null) {
                    context.binding.button.bindState(state)
                }
    }
}
