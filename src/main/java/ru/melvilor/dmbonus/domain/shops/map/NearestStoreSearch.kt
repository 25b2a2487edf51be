/*
 * Computes each store's distance from the user's location and picks the closest store of type
 * STORE as the nearest shop. With no location, the inputs come back unchanged. Otherwise the given
 * nearest shop is replaced only by a closer store. The id map in the result is always empty.
 */
package ru.melvilor.dmbonus.domain.shops.map

import android.location.Location
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.store.MapStoreModel

class NearestStoreSearch(
    private val location: Location?,
    private val stores: List<MapStoreModel>,
    private val nearestShop: MapStoreModel?,
    private val mapper: MapStoresHelper,
) {
    fun search(): MapStoresHelper.Result {
        if (location == null) return MapStoresHelper.Result(stores, nearestShop, emptyMap())
        // One Location object is reused and overwritten for every store, rather than creating a
        // new one per iteration.
        val target = Location("")
        var nearest = nearestShop
        val stores = stores.map { store ->
            target.latitude = store.latitude.orZero()
            target.longitude = store.longitude.orZero()
            val distance = location.distanceTo(target)
            MapStoresHelper.withDistanceAndFavorite(store, null, distance).also {
                // Keeps the closest store of type STORE
                if (it.type == StoreType.STORE) {
                    val current = nearest
                    // If the current nearest shop has no distance, no store can replace it. For
                    // example, a preselected shop with a null distance stays nearest for the whole
                    // list.
                    if (current != null) {
                        val currentDistance = current.distance
                        val newDistance = it.distance
                        // The comparison is strict, so a tie keeps the earlier store. For example,
                        // a nearest shop at 300 m and a later store at 300 m leaves the first one.
                        if (currentDistance != null && newDistance != null && newDistance < currentDistance) {
                            nearest = it
                        }
                    } else {
                        nearest = it
                    }
                }
            }
        }
        return MapStoresHelper.Result(stores, nearest, emptyMap())
    }
}
