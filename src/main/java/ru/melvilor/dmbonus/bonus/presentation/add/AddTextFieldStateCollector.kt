/*
 * Binds every text field state emitted by a StateFlow to the field view while the owner's
 * lifecycle is at or above minState.
 */
package ru.melvilor.dmbonus.bonus.presentation.add

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView

internal class AddTextFieldStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: StateFlow<TextFieldItem.State>,
    private val fieldView: TextFieldItemView
) {
    suspend fun collectTextFieldState() {
        // Suspends until the owner is destroyed, restarting collection each time the lifecycle
        // climbs back to minState, when the latest value is bound again.
        owner.repeatOnLifecycle(minState) {
            stateFlow.collect {
                fieldView.bindState(it)
            }
        }
    }
}
