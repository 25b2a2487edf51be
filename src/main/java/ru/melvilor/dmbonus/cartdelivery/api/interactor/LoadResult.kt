package ru.melvilor.dmbonus.cartdelivery.api.interactor

import ru.melvilor.dmbonus.domain.shops.map.MapStoreProductsAvailability

/**
 * Collections are star-projected, so consumers must cast their elements themselves.
 */
data class LoadResult(
    val stores: ArrayList<*>,
    val productAvailability: MapStoreProductsAvailability,
    val deliveryMap: LinkedHashMap<*, *>
)
