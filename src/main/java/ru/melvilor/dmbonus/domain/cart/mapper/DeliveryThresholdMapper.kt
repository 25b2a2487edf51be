package ru.melvilor.dmbonus.domain.cart.mapper

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.model.basket.DeliveryThreshold
import ru.melvilor.dmbonus.model.basket.Min

class DeliveryThresholdMapper {

    companion object {
        /**
         * Null when the receiver, cart or thresholds are null; storeThreshold maps to partner and
         * posThreshold to pickup, all sharing one possibly null currency.
         */
        fun CartRootModel?.toDeliveryThreshold(currencyCode: String?): DeliveryThreshold? {
            return this?.cart?.deliveryThresholds?.let { deliveryThresholds ->
                DeliveryThreshold(
                    min = Min(
                        courier = Price(deliveryThresholds.courierThreshold, currencyCode),
                        partner = Price(deliveryThresholds.storeThreshold, currencyCode),
                        pickup = Price(deliveryThresholds.posThreshold, currencyCode)
                    )
                )
            }
        }
    }

}
