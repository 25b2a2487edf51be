/*
 * Pushes every button state the flow emits into the given view, collecting only while the
 * lifecycle owner is at or above the given state.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import kotlinx.coroutines.flow.Flow

suspend fun ButtonStateCollector(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    buttonStateFlow: Flow<ButtonItem.State>,
    buttonView: ButtonItemView
) = lifecycleOwner.repeatOnLifecycle(lifecycleState) {
    // Collection is cancelled when the lifecycle drops below the state and restarts from scratch
    // when it returns.
    buttonStateFlow.collect {
        buttonView.bindState(it)
    }
}
