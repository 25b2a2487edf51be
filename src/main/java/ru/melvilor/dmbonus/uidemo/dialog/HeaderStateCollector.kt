/*
 * Binds each header state emitted by a flow to the bottom sheet's header view, collecting only
 * while the owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.uidemo.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

class HeaderStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<HeaderForDialogItem.State?>,
    private val holder: UiDemoBottomSheet,
) {

    class HeaderStateSubscriber(private val holder: UiDemoBottomSheet) : FlowCollector<HeaderForDialogItem.State?> {
        override suspend fun emit(value: HeaderForDialogItem.State?) {
            // Every state, including null, is passed straight to bindStateOptional.
            holder.binding.headerView.bindStateOptional(value)
        }
    }

    suspend fun collectState() {
        // Suspends until the owner is destroyed, restarting collection with a new subscriber each
        // time the lifecycle climbs back to minState.
        owner.repeatOnLifecycle(minState) {
            flow.collect(HeaderStateSubscriber(holder))
        }
    }

}
