/*
 * Applies each emitted button state to the fragment's button view, then attaches the fragment's
 * prizeButtonBehavior to the button's CoordinatorLayout params or clears it when the state is
 * null.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class RaffleButtonStateEmitter(
    private val fragment: RaffleFragment,
) : FlowCollector<ButtonItem.State?> {
    override suspend fun emit(value: ButtonItem.State?) {
        fragment.binding.button.apply {
            bindStateOptional(value)
            // The behavior is attached only while the button has a state to show.
            layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).apply {
                behavior = if (value != null) {
                    fragment.prizeButtonBehavior
                } else {
                    null
                }
            }
        }
    }
}
