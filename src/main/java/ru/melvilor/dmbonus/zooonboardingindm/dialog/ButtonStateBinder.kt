/*
 * Pushes each button state from a flow into a ButtonItemView while the owner's lifecycle is at
 * least the given state. Call bind from a coroutine; it suspends until the owner is destroyed.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

internal class ButtonStateBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State?>,
    private val buttonView: ButtonItemView
)  {
    suspend fun bind() {
        // Collection is cancelled when the lifecycle drops below state and starts again with a
        // fresh collect when it returns.
        owner.repeatOnLifecycle(state) {
            flow.collect {
                // Null states go straight to bindStateOptional without any filtering.
                buttonView.bindStateOptional(it)
            }
        }
    }
}
