/*
 * Forwards a message string to the delegate's navigator to be shown, always with the flag set to
 * true.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

class NavigateMessageAction(
    private val delegate: CourierSelectAddressDelegate
) : (String) -> Unit {
    override fun invoke(message: String) {
        delegate.nav.showMessage(message, true)
    }
}
