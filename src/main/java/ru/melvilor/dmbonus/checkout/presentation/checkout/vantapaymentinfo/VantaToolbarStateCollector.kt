/*
 * Pushes toolbar states into the toolbar view while the lifecycle owner is at least in minState.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import kotlinx.coroutines.flow.Flow

class VantaToolbarStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val toolbarStateFlow: Flow<DmToolbar.ToolbarState>,
    private val toolbarView: DmToolbarView
) {
    suspend fun collect() {
        // Collection is cancelled when the lifecycle falls below minState and is restarted with a
        // new emitter on return, so the flow is re-collected from its start. collect returns only
        // once the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) {
            toolbarStateFlow.collect(VantaToolbarStateEmitter(toolbarView))
        }
    }
}
