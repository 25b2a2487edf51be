/*
 * No-argument action that asks the delegate to remove the product from the cart.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

class SelectionResetAction(
    private val delegate: ProductActionsDelegate
) : (() -> Unit) {
    override fun invoke() {
        delegate.removeFromCart()
    }
}
