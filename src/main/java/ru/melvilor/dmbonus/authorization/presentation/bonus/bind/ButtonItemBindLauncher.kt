/*
 * Binds each ButtonItem.State from a flow to a ButtonItemView while the lifecycle owner is at
 * least the given state.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import kotlinx.coroutines.flow.Flow

internal suspend fun launchButtonItemState(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<ButtonItem.State>,
        buttonItemView: ButtonItemView
    ) {
        // Suspends until the owner is destroyed, so callers run it in its own coroutine;
        // collection stops when the owner drops below state and starts anew when it returns.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect {
                buttonItemView.bindState(it)
            }
        }
    }
