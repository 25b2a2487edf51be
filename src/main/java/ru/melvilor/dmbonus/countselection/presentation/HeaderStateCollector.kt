package ru.melvilor.dmbonus.countselection.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import kotlinx.coroutines.flow.Flow

/** Binds each header state to the header view while the owner is in the given state. */
class HeaderStateCollector(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<HeaderForDialogItem.State>,
    private val headerView: HeaderForDialogItemView
) {
    /**
     * Suspends until the owner is destroyed; collection is cancelled below lifecycleState and
     * starts again each time the owner returns to it.
     */
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect { state -> headerView.bindState(state) }
        }
    }
}
