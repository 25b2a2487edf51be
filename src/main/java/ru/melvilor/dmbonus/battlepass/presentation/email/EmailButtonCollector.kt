/*
 * While the owner is at least in the given state, binds each ButtonItem.State from the flow to the
 * button view. repeatOnLifecycle cancels collection below that state and restarts it when the
 * state comes back.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.EmailButtonCollector(
    state: Lifecycle.State,
    flow: Flow<ButtonItem.State>,
    buttonView: ButtonItemView
) {
    repeatOnLifecycle(state) {
        flow.collect { buttonView.bindState(it) }
    }
}
