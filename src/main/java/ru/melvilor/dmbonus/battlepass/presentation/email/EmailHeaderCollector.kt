package ru.melvilor.dmbonus.battlepass.presentation.email

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView

internal suspend fun LifecycleOwner.EmailHeaderCollector(
    state: Lifecycle.State,
    flow: z0<HeaderForDialogItem.State>,
    headerView: HeaderForDialogItemView
) {
    // The block restarts each time the owner reaches state and is cancelled when it drops below.
    // This call suspends until the owner is destroyed.
    repeatOnLifecycle(state) {
        flow.b { headerView.bindState(it) }
    }
}
