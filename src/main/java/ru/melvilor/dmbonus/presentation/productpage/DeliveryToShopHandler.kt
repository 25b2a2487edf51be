/*
 * Passes a point id and its delivery type variants unchanged to the view model's
 * gotoDeliveryToShop.
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant

class DeliveryToShopHandler(private val viewModel: ProductPageViewModel) {
    operator fun invoke(pointId: String, variants: List<DeliveryTypeVariant>) {
        viewModel.gotoDeliveryToShop(pointId, variants)
    }
}
