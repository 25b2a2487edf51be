/*
 * Feeds toolbar states from the flow into the fragment's toolbar while the owner is at least in
 * the given state. Collection is cancelled when the owner drops below that state and restarted
 * when it returns.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarCollectLambda(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val flow: Flow<DmToolbar.ToolbarState>, private val fragment: CabinetBonusFragment) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            // States that arrive while the toolbar is null are dropped.
            flow.collect { fragment.toolbar?.bindState(it) }
        }
    }
}
