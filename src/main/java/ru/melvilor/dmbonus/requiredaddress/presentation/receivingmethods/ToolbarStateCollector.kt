/*
 * Applies toolbar states from a flow to the receiving-methods fragment's toolbar while the
 * lifecycle owner is at or above the given state, suspending until the owner is destroyed.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

internal object ToolbarStateCollector {

    suspend fun collect(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, flow: Flow<DmToolbar.ToolbarState?>, context: ReceivingMethodsFragment) {
        // Leaving the state cancels this block; re-entering it collects the flow again from the
        // start, so the toolbar gets the current state after returning.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(object : FlowCollector<DmToolbar.ToolbarState?> {
                override suspend fun emit(value: DmToolbar.ToolbarState?) {
                    internalAction(value, context)
                }
            })
        }
    }

    private suspend fun internalAction(value: DmToolbar.ToolbarState?, context: ReceivingMethodsFragment) {
                val state = value
                // Null emissions are ignored, leaving the toolbar with its last bound state.
                if (state != null) {
                    context.binding.toolbar.bindState(state)
                }
    }
}
