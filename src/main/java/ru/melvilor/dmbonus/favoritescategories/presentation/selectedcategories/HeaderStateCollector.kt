/*
 * Feeds header states from a flow into a HeaderForDialogItemView while the lifecycle owner stays
 * at or above the given state. Leaving that state cancels the collector, and re-entering starts a
 * new collect of the same flow.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import kotlinx.coroutines.flow.Flow

suspend fun HeaderStateCollector(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    stateFlow: Flow<HeaderForDialogItem.State>,
    headerView: HeaderForDialogItemView,
) {
    // This call does not return until the owner is destroyed, so run it in a separate coroutine.
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        stateFlow.collect(
            object : FlowCollector<HeaderForDialogItem.State> {
                override suspend fun emit(value: HeaderForDialogItem.State) { headerView.bindState(value) }
            }
        )
    }
}
