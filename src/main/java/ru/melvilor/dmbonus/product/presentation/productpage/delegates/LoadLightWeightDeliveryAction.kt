/*
 * Binds a product id when the object is created, so the delegate's lightweight delivery load can
 * run as a callback with no arguments.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

internal class LoadLightWeightDeliveryAction (private val delegate: DeliveryBlockDelegate, private val productId: String): () -> Unit {
    override fun invoke() {
        delegate.loadLightWeightDelivery(productId)
    }
}
