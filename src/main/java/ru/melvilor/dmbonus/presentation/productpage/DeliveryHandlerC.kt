/*
 * Same forwarding as DeliveryHandler: the goods id goes to gotoDelivery.
 */
package ru.melvilor.dmbonus.presentation.productpage

class DeliveryHandlerC(private val viewModel: ProductPageViewModel) {
    operator fun invoke(goodsId: String) {
        viewModel.gotoDelivery(goodsId)
    }
}
