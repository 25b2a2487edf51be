package ru.melvilor.dmbonus.model.goods

import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

/**
 * Groups a store and a delivery variant with an optional PosFilter, which defaults to null.
 */
data class GoodsAvailability(
        val shop: Store,
        val deliveryTypeVariant: DeliveryTypeVariant,
        val filter: PosFilter? = null
)
