/*
 * Pushes header states from a flow into a HeaderForDialogItemView while the lifecycle owner is at
 * least minState. repeatOnLifecycle cancels collection when the lifecycle falls below minState and
 * starts it again on re-entry, and collect suspends until the lifecycle is destroyed.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import kotlinx.coroutines.flow.Flow

class HeaderStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<HeaderForDialogItem.State>,
    private val header: HeaderForDialogItemView,
) {

    suspend fun collect() = lifecycleOwner.repeatOnLifecycle(minState) {
        stateFlow.collect(header::bindState)
    }
}
