/*
 * Binds toolbar states from a StateFlow to the fragment's toolbar while the lifecycle is at least
 * the given state. A StateFlow delivers its current value first and then only changed values, so
 * each restart rebinds the latest state. Before binding, the collector replaces the state's
 * left-click handler with one that runs a ToolbarLeftClickAction.
 */
package ru.melvilor.dmbonus.basemaps.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

/**
 * Suspends until the owner is destroyed.
 */
suspend fun toolbarStateRepeatOnLifecycle(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        flow: StateFlow<DmToolbar.ToolbarState?>,
        fragment: SelectDeliveryFragment,
    ) {
        owner.repeatOnLifecycle(state) {
            flow.collect(ToolbarStateCollector(fragment))
        }
    }

private class ToolbarStateCollector(
            private val fragment: SelectDeliveryFragment,
        ): FlowCollector<DmToolbar.ToolbarState?> {
            override suspend fun emit(value: DmToolbar.ToolbarState?) {
                // No toolbar is bound until the view model has published one.
                if (value == null) return
                val leftClick = ToolbarLeftClickAction(fragment, value)
                // copy keeps every other field of the emitted state, and the replacement handler
                // is built anew for each emission.
                val state: DmToolbar.ToolbarState = value.copy(leftClicked = { leftClick.invoke() })
                fragment.binding.selectDeliveryToolbar.bindState(state)
            }
        }
