/*
 * Pushes each dialog header state from a StateFlow into the header view, but only while the
 * lifecycle owner is at least the given state.
 */
package ru.melvilor.dmbonus.bonus.presentation.add

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView

internal class AddHeaderStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: StateFlow<HeaderForDialogItem.State>,
    private val headerView: HeaderForDialogItemView
) {
    suspend fun collectHeaderState() {
        // This suspends until the owner is destroyed; collection is cancelled below minState and
        // restarted on return, and StateFlow rebinds its current value first.
        owner.repeatOnLifecycle(minState) {
            stateFlow.collect {
                headerView.bindState(it)
            }
        }
    }
}
