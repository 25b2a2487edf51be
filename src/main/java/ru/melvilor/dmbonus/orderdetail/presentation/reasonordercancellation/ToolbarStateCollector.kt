/*
 * Binds each toolbar state from a flow to a DmToolbarView while the owner's lifecycle is at least
 * minActiveScope. repeatOnLifecycle starts collecting on reaching that state and cancels when the
 * lifecycle drops below it. It restarts collection on each return, so collect suspends until the
 * lifecycle is destroyed. Each emitted value goes straight to bindState.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import kotlinx.coroutines.flow.Flow

internal class ToolbarStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveScope: Lifecycle.State,
    private val toolbarStateFlow: Flow<DmToolbar.ToolbarState>,
    private val toolbarView: DmToolbarView
) {

    suspend fun collect() =
        lifecycleOwner.repeatOnLifecycle(minActiveScope) {
            toolbarStateFlow.collect(
                ToolbarStateEmitter(toolbarView)
            )
        }


    private class ToolbarStateEmitter(
        private val toolbarView: DmToolbarView
    ) : FlowCollector<DmToolbar.ToolbarState> {

        override suspend fun emit(value: DmToolbar.ToolbarState) {
            toolbarView.bindState(value)
        }

    }
}
