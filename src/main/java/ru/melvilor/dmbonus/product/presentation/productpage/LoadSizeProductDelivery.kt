/*
 * Callback that asks the view model's delivery block to load lightweight delivery info for the
 * current product id.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

internal class LoadSizeProductDelivery(
    private val model: ProductPageViewModel
) : Function0<Unit> {
    override fun invoke() {
        val receiver = model.deliveryBlockDelegate

        // A null productId fails fast with UninitializedPropertyAccessException, so no delivery
        // request is made without a product.
        val productId = model.productId
            ?: throw UninitializedPropertyAccessException("lateinit property productId has not been initialized")
        receiver.loadLightWeightDelivery(productId)
    }
}
