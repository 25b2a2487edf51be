/*
 * Pushes toolbar states from a flow into the fragment's toolbar while the lifecycle owner is at
 * least in minState; repeatOnLifecycle restarts collection each time that state is re-entered and
 * cancels it on leaving. A collector wraps the flow and an emitter forwards each value.
 */
package ru.melvilor.dmbonus.webview.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarStateBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<DmToolbar.ToolbarState?>,
    private val viewHolder: WebViewFragment
) {
    suspend fun bind() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            ToolbarStateCollector(stateFlow, viewHolder).collect()
        }
    }

    private class ToolbarStateCollector(
        private val stateFlow: Flow<DmToolbar.ToolbarState?>,
        private val viewHolder: WebViewFragment
    ) {
        suspend fun collect() {
            stateFlow.collect(ToolbarStateEmitter(viewHolder))
        }

        private class ToolbarStateEmitter(
            private val viewHolder: WebViewFragment
        ) : FlowCollector<DmToolbar.ToolbarState?> {
            override suspend fun emit(value: DmToolbar.ToolbarState?) {
                // Null states and a missing toolbar view are ignored, so the toolbar keeps
                // whatever state it last had.
                value?.let { viewHolder.toolbar?.bindState(it) }
            }
        }
    }
}
