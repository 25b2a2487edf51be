/*
 * Reads the user's favorite shops once. Each given store is marked favorite when its id is a key
 * in that map, and its distance is left unchanged.
 */
package ru.melvilor.dmbonus.domain.shops.map

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.model.store.MapStoreModel

class StoresWithFavoritesLoader(
    private val mapper: MapStoresHelper,
    private val stores: List<MapStoreModel>
) {
    suspend fun load(): List<MapStoreModel> {
        val favorites = mapper.userShopsInteractor.observeShops().await()
        return stores.map { store ->
            val isFavorite = favorites.containsKey(store.id)
            MapStoresHelper.withDistanceAndFavorite(store, isFavorite, null)
        }
    }
}
