package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.ui.storesmap.DmMap

/**
 * id 0 binds map state together with the controller's delegate; any other id throws.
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
            // The other id's promo code click (PriceItemView) is not in this build.
            else -> throw IllegalArgumentException("id $id")
        }
    }
}
