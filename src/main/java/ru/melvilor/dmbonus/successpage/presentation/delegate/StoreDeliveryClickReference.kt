/*
 * Selects store delivery through the receiver's delivery-selection callback when the button is
 * clicked. The button state passed in is not used.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class StoreDeliveryClickReference(private val receiver: RemainingGoodsController) : (ButtonItem.State) -> Unit {
    override fun invoke(buttonState: ButtonItem.State) =
        with(receiver) {
            navDelivery.onDeliveryModeSelected(DeliverySelectionMode.STORE)
        }
}
