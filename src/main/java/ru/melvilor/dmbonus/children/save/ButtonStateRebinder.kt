/*
 * Keeps a ButtonItemView in step with a flow of ButtonItem.State, restarting collection each time
 * the lifecycle climbs back to minState.
 */
package ru.melvilor.dmbonus.children.save

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import kotlinx.coroutines.flow.Flow

/** Binds every emitted button state to [buttonView] while the owner is at least [minState]. */
class ButtonStateRebinder(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<ButtonItem.State>,
    private val buttonView: ButtonItemView,
) {
    /**
     * The call does not return while the owner is alive, because repeatOnLifecycle suspends until
     * the owner is destroyed. Run it in a dedicated coroutine.
     */
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            // Every emission is bound as it arrives. None are buffered while collection is stopped
            // below minState.
            flow.collect { buttonState ->
                buttonView.bindState(buttonState)
            }
        }
    }
}
