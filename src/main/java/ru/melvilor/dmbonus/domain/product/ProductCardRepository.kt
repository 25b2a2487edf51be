package ru.melvilor.dmbonus.domain.product

import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.model.delivery.ExpressDeliveryAvailability

/**
 * The product card's repository: the buy-now data and loads of [ProductBuyNowRepository], plus the
 * delivery info and the express-delivery check that the card shows.
 */
interface ProductCardRepository : ProductBuyNowRepository {

    suspend fun loadDeliveryInfo(productId: String, iso: String): Delivery

    suspend fun loadExpressAvailabilityForAddress(
        productId: String,
        cityCode: String?,
        streetName: String,
        houseNumber: String,
        geoLat: Double?,
        geoLon: Double?,
        regionIso: String?
    ): ExpressDeliveryAvailability
}
