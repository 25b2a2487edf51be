/*
 * Runs when the courier cannot deliver to the chosen address. It clears both the map address and
 * the pin, then shows the matching message.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import ru.melvilor.dmbonus.ui.R

class LoadAddressCantDeliverAction(
    private val delegate: CourierSelectAddressDelegate
) : () -> Unit {
    override fun invoke() {
        delegate.run {
            setAddressFromMap(null)
            pinAddress(null, null)
            nav.showMessage(app.getString(R.string.courier_cant_deliver_at_address), true)
        }
    }
}
