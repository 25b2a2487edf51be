/*
 * Binds each ButtonItem.State from the flow to the view while the owner's lifecycle is at least
 * state.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

internal class ButtonStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State>,
    private val view: ButtonItemView,
) {

    suspend fun collect() {
        // Suspends until the owner is destroyed; collection is cancelled when the lifecycle drops
        // below state and restarted when it returns.
        owner.repeatOnLifecycle(state) {
            flow.collect { view.bindState(it) }
        }
    }
}
