package ru.melvilor.dmbonus.basemaps.store

import android.view.View
import ru.melvilor.dmbonus.product.ui.priceitem.PriceItemView
import ru.melvilor.dmbonus.ui.storesmap.DmMap

/**
 * id 0 binds map state together with the controller's delegate; any other id forwards a promo code
 * click.
 */
class MapStateBinder(
    val receiver: Any,
    val id: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val controller = receiver as StoreSelectDeliveryController
                controller.shopMapView.bindState(value as DmMap.State, controller.delegate)
                return Unit
            }
            else -> return PriceItemView.onPromocodeClick(receiver as PriceItemView, value as View)
        }
    }
}
