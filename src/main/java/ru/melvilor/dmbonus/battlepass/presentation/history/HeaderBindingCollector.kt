package ru.melvilor.dmbonus.battlepass.presentation.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView

/** Binds every emitted header state to the header view while the owner is in the given state. */
class HeaderBindingCollector(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    flow: z0,
    headerView: HeaderForDialogItemView,
) : suspend (CoroutineScope) -> Unit {
    val owner: LifecycleOwner = owner
    val lifecycleState: Lifecycle.State = lifecycleState
    val flow: z0 = flow
    val headerView: HeaderForDialogItemView = headerView

    /**
     * The scope argument is unused. repeatOnLifecycle suspends until the owner is destroyed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection runs only while the owner is at least in lifecycleState. It is cancelled
        // below that state and restarted when the owner returns.
        owner.repeatOnLifecycle(lifecycleState) {
            flow.b(FlowCollector<HeaderForDialogItem.State> { state ->
                headerView.bindState(state)
            })
        }
    }
}
