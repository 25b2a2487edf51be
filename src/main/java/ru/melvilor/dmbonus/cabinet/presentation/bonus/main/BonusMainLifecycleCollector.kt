package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import androidx.lifecycle.repeatOnLifecycle

// Binds every non-null button state of [flow] to the QR error button while
// [lifecycleOwner] is at least in [minState].
internal suspend fun collectButtonState(
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    minState: androidx.lifecycle.Lifecycle.State,
    flow: kotlinx.coroutines.flow.Flow<ru.melvilor.dmbonus.uikit.button.ButtonItem.State?>,
    host: CabinetBonusFragment,
) {
    // repeatOnLifecycle cancels collection when the owner falls below minState and restarts it on
    // return, so a stopped view is never bound.
    lifecycleOwner.repeatOnLifecycle(minState) {
        // Null states are skipped, so the button keeps the last state it was bound to.
        flow.collect { state -> state?.let { host.qrErrorButton?.bindState(it) } }
    }
}
