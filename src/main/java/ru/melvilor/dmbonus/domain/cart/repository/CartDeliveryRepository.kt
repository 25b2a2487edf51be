package ru.melvilor.dmbonus.domain.cart.repository

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

/**
 * Репозиторий для получения информации о способах доставки
 */
interface CartDeliveryRepository {

    /**
     * Takes the address id as a String, while selectAddress takes a Long.
     */
    suspend fun loadDeliveryOptions(
        products: List<ProductUniqueId>,
        selectedAddressId: String
    ): Any?
}
