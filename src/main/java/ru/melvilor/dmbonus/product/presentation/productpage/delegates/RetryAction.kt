/*
 * No-argument action that runs the delegate's product view tracking again.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

class RetryAction(
    private val delegate: ProductActionsDelegate
) : (() -> Unit) {
    override fun invoke() {
        delegate.trackProductView()
    }
}
