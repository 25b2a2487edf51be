/*
 * Opens the cart via the submit delegate's cart navigator when invoked.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

class OrderPanelRefreshRef(
    private val receiver: OrderSubmitDelegate
) : () -> Unit {
    override fun invoke() {
        receiver.navCart.openCart()
    }
}
