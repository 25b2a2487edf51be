/*
 * Callback that closes the screen through the delegate's product provider, or does nothing when
 * the provider is null.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

class CloseScreenReference(
    private val receiver: ProductActionsDelegate
) : () -> Unit {
    override fun invoke() {
        receiver.productProvider?.closeScreen()
    }
}
