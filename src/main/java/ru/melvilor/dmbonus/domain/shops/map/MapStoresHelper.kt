/*
 * Holds the shop-flow source used by loaders that mark favorites. Also holds a shared helper that
 * sets distance and favorite on a store, and the result type the store-list builders return.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider
import ru.melvilor.dmbonus.model.store.MapStoreModel

class MapStoresHelper(
    val userShopsInteractor: ShopsFlowProvider
) {

    companion object {

        /**
         * A null argument keeps the store's existing value, so callers pass null for any field
         * they are not updating.
         */
        fun withDistanceAndFavorite(
            store: MapStoreModel,
            favorite: Boolean?,
            distance: Float?
        ): MapStoreModel = store.copy(
            distance = distance ?: store.distance,
            favorite = favorite ?: store.favorite
        )
    }

    data class Result(
        val stores: List<MapStoreModel>,
        val nearestShop: MapStoreModel?,
        val mapStoresIds: Map<String, String>,
    )
}
