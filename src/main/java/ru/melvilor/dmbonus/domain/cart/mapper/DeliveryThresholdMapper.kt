package ru.melvilor.dmbonus.domain.cart.mapper

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.model.basket.DeliveryThreshold
import ru.melvilor.dmbonus.model.basket.Min

object DeliveryThresholdMapper {

    /**
     * Null when the cart or its thresholds are null; the courier, store and pos thresholds share
     * one possibly null currency.
     */
    fun toDeliveryThreshold(cartRoot: CartRootModel?, currencyCode: String?): DeliveryThreshold? {
        return cartRoot?.cart?.deliveryThresholds?.let { deliveryThresholds ->
            DeliveryThreshold(
                min = Min(
                    courier = Price(deliveryThresholds.courier, currencyCode),
                    store = Price(deliveryThresholds.store, currencyCode),
                    pos = Price(deliveryThresholds.pos, currencyCode)
                )
            )
        }
    }

}
