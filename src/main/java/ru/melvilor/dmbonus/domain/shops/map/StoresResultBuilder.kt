/*
 * Builds the store list shown on the map. Each store gets a favorite flag from its membership in
 * storeIds and, when a location is known, its distance to the user. The builder also picks the
 * nearest STORE-type store, starting from the selected store. It collects every non-null id into
 * an insertion-ordered map of id to itself.
 */
package ru.melvilor.dmbonus.domain.shops.map

import android.location.Location
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.store.MapStoreModel
import java.util.LinkedHashMap

class StoresResultBuilder(
    private val selectedStore: MapStoreModel?,
    private val stores: List<MapStoreModel>,
    private val mapper: MapStoresHelper,
    private val storeIds: Map<String, *>,
    private val location: Location?,
) {

    fun build(): MapStoresHelper.Result {
        val target = Location("")
        var nearest: MapStoreModel? = selectedStore
        val mapStoresIds = LinkedHashMap<String, String>()
        val stores = stores.map { store ->
            target.latitude = store.latitude.orZero()
            target.longitude = store.longitude.orZero()
            val id = store.id
            // The flag is never null here, so every store's previous favorite value is
            // overwritten: true when storeIds has the id, false otherwise.
            val isFavorite = storeIds.containsKey(id)
            // Without a location, distance stays null, so withDistanceAndFavorite keeps the
            // store's old distance. The nearest search is also skipped, and nearest stays
            // selectedStore.
            val distance = if (location != null) location.distanceTo(target) else null
            MapStoresHelper.withDistanceAndFavorite(store, isFavorite, distance).also {
                // Keeps the closest store of type STORE
                if (location != null && it.type == StoreType.STORE) {
                    val current = nearest
                    if (current != null) {
                        val currentDistance = current.distance
                        val newDistance = it.distance
                        // A tie keeps the earlier store. For example, a selected store at 500 m
                        // and another store at 500 m leaves the selected one. A selected store
                        // with no distance is never replaced.
                        if (currentDistance != null && newDistance != null && newDistance < currentDistance) {
                            nearest = it
                        }
                    } else {
                        nearest = it
                    }
                }
                if (id != null) {
                    mapStoresIds[id] = id
                }
            }
        }
        return MapStoresHelper.Result(stores, nearest, mapStoresIds)
    }
}
