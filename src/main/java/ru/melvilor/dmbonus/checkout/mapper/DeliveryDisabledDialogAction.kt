/*
 * A no-argument callback that, each time it runs, builds a goods list sheet state for a delivery
 * that cannot be used and hands it to onSheetAction. The previews are passed through as given,
 * nulls included, under a title in base_normal colour.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDeliveryDelegate.GoodsListStateHandler
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.zoo.R

public class DeliveryDisabledDialogAction(
    private val onSheetAction: GoodsListStateHandler,
    private val deliveryMapper: DeliveryIntervalMapper,
    private val delivery: BasketDelivery,
    private val goodsPreviews: List<Goods?>,
) : () -> Unit {

    override fun invoke() {
        onSheetAction.invoke(
            with(deliveryMapper.basketGoodsListMapper.resManager) {
                BasketGoodsListDialogState(
                    titleText = getString(
                        when (delivery) {
                            is BasketDelivery.Courier -> R.string.items_bottomsheet_delivery_diabled
                            else -> R.string.items_bottomsheet_pickup_diabled
                        }
                    ),
                    titleTextColor = R.color.base_normal,
                    goodsPreviews = goodsPreviews
                )
            }
        )
    }
}
