/*
 * Forwards toolbar states from a flow to the fragment's toolbar, collecting only while the
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import kotlinx.coroutines.flow.Flow

class ToolbarCollector(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val toolbarFlow: Flow<DmToolbar.ToolbarState>,
    private val fragment: BirthdaySecondFragment
) {
    /**
     * Suspends until the owner is destroyed; collection restarts with a new emitter each time the
     * lifecycle comes back to the state.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState) {
            toolbarFlow.collect(ToolbarStateEmitter(fragment))
        }
    }
}
