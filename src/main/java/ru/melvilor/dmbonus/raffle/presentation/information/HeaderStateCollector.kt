/*
 * Binds header states from the flow to the dialog header view while the owner's lifecycle is at
 * least lifecycleState. Each restart collects again through a fresh HeaderStateEmitter, and the
 * call suspends until the lifecycle is destroyed.
 */
package ru.melvilor.dmbonus.raffle.presentation.information

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView

internal suspend fun Flow<HeaderForDialogItem.State?>.collectHeaderState(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    headerView: HeaderForDialogItemView,
) {
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        collect(HeaderStateEmitter(headerView))
    }
}
