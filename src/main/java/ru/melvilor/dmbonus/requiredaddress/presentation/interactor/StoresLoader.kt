/*
 * Loads the stores and pickup points for a delivery city and returns them both as raw Store
 * objects and as map models.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.interactor

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.domain.shops.map.StoreMapper
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType
import ru.melvilor.dmbonus.model.store.MapStoreModel

class StoresLoader(
    private val storesRepository: ShopsRepository,
    private val mapStoreModelMapper: StoreMapper,
) {

    data class LoadResult(
        val stores: ArrayList<MapStoreModel>,
        val storesResponse: List<Store>,
    )

    /**
     * Only ShopType.STORE and ShopType.POS are requested, and the repository result is returned
     * unchanged as storesResponse.
     */
    suspend fun loadStores(deliveryCity: String): LoadResult {
        val storesResponse = storesRepository.saveShopPreferences(
            city = deliveryCity,
            type = listOf(
                ShopType.STORE,
                ShopType.POS
            )
        )

        return LoadResult(
            storesResponse = storesResponse,
            stores = storesResponse.mapTo(ArrayList(storesResponse.size)) { store ->
                mapStoreModelMapper.toMapStoreModel(store)
            }
        )
    }
}
