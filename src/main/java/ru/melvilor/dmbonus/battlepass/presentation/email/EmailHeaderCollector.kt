/*
 * While the owner is at least in the given lifecycle state, binds each HeaderForDialogItem.State
 * from the flow to the dialog header view. Collection stops below that state and starts again when
 * it returns.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.EmailHeaderCollector(
    state: Lifecycle.State,
    flow: Flow<HeaderForDialogItem.State>,
    headerView: HeaderForDialogItemView
) {
    // Suspends the caller until the lifecycle is destroyed, so it needs its own coroutine.
    repeatOnLifecycle(state) {
        flow.collect { headerView.bindState(it) }
    }
}
