/*
 * Applies each emitted button state to the button container of the toolbar binding.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.checkout.databinding.CheckoutListToolbarBinding
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

class VantaButtonsEmitter(
    private val binding: CheckoutListToolbarBinding
) : FlowCollector<MainButtonContainer.State?> {
    override suspend fun emit(value: MainButtonContainer.State?) {
        with (binding) {
            // A null value skips bindState, so the container keeps its last bound state while it
            // is hidden. A non-null value is bound before the container is made visible.
            value?.let {
                buttonContainer.bindState(it)
            }

            // Buttons are hidden while there is no state to show
            buttonContainer.isVisible = value != null
        }
    }
}
