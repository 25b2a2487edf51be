/*
 * Callback that opens the cart through the submit delegate's cart navigator.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

class OrderPanelRefreshAltRef(
    private val receiver: OrderSubmitDelegate
) : () -> Unit {
    override fun invoke() {
        receiver.navCart.openCart()
    }
}
