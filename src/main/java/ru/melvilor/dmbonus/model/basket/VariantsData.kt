package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant

/**
 * Keeps delivery types variants, its statuses, couriers and statuses
 */
data class VariantsData(
        val variantsBasketStatus: BasketStatus,
        val courierData: Map<String, DateData>?,
        val storePosData: Map<DeliveryTypeVariant, BasketStatus>?
)
