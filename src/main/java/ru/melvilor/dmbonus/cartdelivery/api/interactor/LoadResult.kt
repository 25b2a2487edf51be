/*
 * Bundles one load's results: stores, their product availability, and delivery availability in a
 * map keyed by string.
 */
package ru.melvilor.dmbonus.cartdelivery.api.interactor

import ru.melvilor.dmbonus.domain.shops.map.MapStoreProductsAvailability
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.store.MapStoreModel

data class LoadResult(
    val stores: List<MapStoreModel>,
    val productAvailability: MapStoreProductsAvailability,
    val deliveryMap: Map<String, DeliveryAvailability>
)
