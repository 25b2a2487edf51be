/*
 * Looks up a single store by id and returns it, or returns null when the repository's list comes
 * back empty.
 */
package ru.melvilor.dmbonus.domain.shops.map

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

class FirstOrNullStoreLoader(
    private val repository: MapStoresSource,
    private val storeId: String,
) {
    suspend fun load(): Store? = repository.storesRepository
        .getShopsByIds(null, listOf(storeId))
        .await()
        .getOrNull(0)
}
