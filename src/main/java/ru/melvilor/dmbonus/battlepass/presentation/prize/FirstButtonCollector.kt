/*
 * Feeds a flow of optional button states into the first button, using a new
 * FirstButtonStateEmitter each time collection starts.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class FirstButtonCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State?>,
    private val button: ButtonItemView,
) {

    suspend fun collect() {
        // Suspends until the lifecycle is destroyed. Collection is cancelled when the lifecycle
        // falls below state and starts again when it rises back to state.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(FirstButtonStateEmitter(button))
        }
    }
}
