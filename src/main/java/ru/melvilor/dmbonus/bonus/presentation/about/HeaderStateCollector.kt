/*
 * Shows each header state from the flow in the header view while the owner is at least in
 * minState.
 */
package ru.melvilor.dmbonus.bonus.presentation.about

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import kotlinx.coroutines.flow.Flow

internal class HeaderStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<HeaderForDialogItem.State>,
    private val headerView: HeaderForDialogItemView
) {

    suspend fun collect() {
        // Suspends until the calling coroutine is cancelled. Below minState the inner collection
        // is cancelled, and it starts again, collecting the flow anew, once minState is reached
        // again.
        owner.repeatOnLifecycle(minState) {
            flow.collect {
                headerView.bindState(it)
            }
        }
    }

}
