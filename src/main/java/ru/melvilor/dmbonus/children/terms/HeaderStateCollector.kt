/*
 * Binds each header state from a flow to a dialog header view while the owner's lifecycle is at or
 * above minState, and starts collecting again each time the lifecycle returns to that state.
 */
package ru.melvilor.dmbonus.children.terms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView

class HeaderStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<HeaderForDialogItem.State>,
    private val header: HeaderForDialogItemView,
) {
    /**
     * Suspends until the owner is destroyed, so it needs its own coroutine; repeatOnLifecycle
     * rejects INITIALIZED as minState.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(minState) {
            stateFlow.collect { state -> header.bindState(state) }
        }
    }
}
