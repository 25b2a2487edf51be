/*
 * Passes a point id and its delivery type variants unchanged to the view model's gotoInStore.
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant

class InStoreHandler(private val viewModel: ProductPageViewModel) {
    operator fun invoke(pointId: String, variants: List<DeliveryTypeVariant>) {
        viewModel.gotoInStore(pointId, variants)
    }
}
