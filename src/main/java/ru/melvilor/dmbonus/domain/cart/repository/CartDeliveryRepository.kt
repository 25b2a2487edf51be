/*
 * Declares one suspending call that turns a list of delivery point types and a region id into a
 * delivery calculation model.
 */
package ru.melvilor.dmbonus.domain.cart.repository

import ru.melvilor.dmbonus.domain.delivery.model.DeliveryCalculationModel
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPointType

/**
 * Репозиторий для получения информации о способах доставки
 */
interface CartDeliveryRepository {

    /**
     * Both arguments are non-null; the region is passed as a string id.
     */
    suspend fun loadDeliveryOptions(
        storeTypes: List<DeliveryPointType>,
        regionId: String
    ): DeliveryCalculationModel
}
