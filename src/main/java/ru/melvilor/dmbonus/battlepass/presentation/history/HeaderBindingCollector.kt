/*
 * Collects a flow into the dialog header view, restarting collection whenever the owner's
 * lifecycle re-enters the given state.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import kotlinx.coroutines.flow.Flow

/** Binds every emitted header state to the header view while the owner is in the given state. */
class HeaderBindingCollector(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    flow: Flow<*>,
    headerView: HeaderForDialogItemView,
) : suspend (CoroutineScope) -> Unit {
    val owner: LifecycleOwner = owner
    val lifecycleState: Lifecycle.State = lifecycleState
    val flow: Flow<*> = flow
    val headerView: HeaderForDialogItemView = headerView

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the owner is destroyed, starting the block each time
        // the state is reached and cancelling it when the lifecycle falls below it.
        owner.repeatOnLifecycle(lifecycleState) {
            // Emissions of any other type are dropped without error.
            flow.collect { state ->
                if (state is HeaderForDialogItem.State) headerView.bindState(state)
            }
        }
    }
}
