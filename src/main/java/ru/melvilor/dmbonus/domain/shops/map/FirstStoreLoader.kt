/*
 * Looks up one store by id and returns the first result. An empty result throws
 * IndexOutOfBoundsException instead of returning null.
 */
package ru.melvilor.dmbonus.domain.shops.map

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.model.store.MapStoreModel

class FirstStoreLoader(
    private val repository: MapStoresSource,
    private val storeId: String,
) {
    suspend fun load(): MapStoreModel = repository.storesRepository
        .getShopsByIds(null, listOf(storeId))
        .await()[0]
}
