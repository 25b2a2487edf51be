/*
 * Forwards a goods id to the view model's gotoDelivery when invoked.
 */
package ru.melvilor.dmbonus.presentation.productpage

class DeliveryHandler(private val viewModel: ProductPageViewModel) {
    operator fun invoke(goodsId: String) {
        viewModel.gotoDelivery(goodsId)
    }
}
