/*
 * Binds each toolbar state from a StateFlow to the toolbar view while the owner's lifecycle is at
 * least the given state.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView

internal suspend inline fun LifecycleOwner.observeToolbar(
    state: Lifecycle.State,
    flow: StateFlow<DmToolbar.ToolbarState>,
    toolbar: DmToolbarView
) {
    // On each restart the StateFlow replays its current value at once, so the toolbar resyncs
    // after returning from the background.
    repeatOnLifecycle(state) {
        flow.collect {
            toolbar.bindState(it)
        }
    }
}
