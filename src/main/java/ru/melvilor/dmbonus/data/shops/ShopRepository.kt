/*
 * Implements the shops repository by fetching store lists from several network APIs and turning
 * each response into Store objects, mostly through StoreMapper. It also holds in-memory state that
 * every caller shares: ordered sets of favorite and selected shop ids, two filter-key sets, and a
 * cache of the last stores fetched by id. The getters return these same set instances, so callers
 * change the repository's state directly. Rx Single methods and suspend functions sit side by side
 * here.
 */
package ru.melvilor.dmbonus.data.shops

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType
import ru.melvilor.dmbonus.model.store.SaleFavoriteStore
import ru.melvilor.dmbonus.network.shop.ShopApi
import ru.melvilor.dmbonus.network.users.UsersStoresApi
import ru.melvilor.dmbonus.network.users.UsersStoresV4Api

class ShopRepository(
    private val shopApi: ShopApi,
    private val usersStoresApi: UsersStoresApi,
    private val usersStoresV4Api: UsersStoresV4Api,
    private val storeConverter: StoreMapper,
    regionsRepository: RegionRepository
) : ShopsRepository {

    /**
     * LinkedHashSet keeps insertion order, so callers iterate ids in the order they were added.
     */
    private val favoriteShopIds: LinkedHashSet<String> = linkedSetOf()
    private val selectedIds: LinkedHashSet<String> = linkedSetOf()
    private val storesSelected: MutableSet<FilterKeyId> = linkedSetOf()
    private val goodsOnlineStoresSelected: MutableSet<FilterKeyId> = linkedSetOf()

    /**
     * Holds only the result of the latest network fetch in getShopsByIds; each fetch replaces it
     * wholesale, so stores from earlier fetches drop out.
     */
    private var cachedStores: List<Store>? = null

    /**
     * Read once when the repository is built, so a later region change does not reach
     * getShopsPage.
     */
    private val regionIso = regionsRepository.getCurrentRegion().iso

    override fun getAllShopIds(): LinkedHashSet<String> {
        return selectedIds
    }

    override fun getShopsWithFilter(region: String?, ignoreRegion: Boolean): Single<List<Store>> {
        // When ignoreRegion is true, the region argument is dropped and null is passed instead.
        return shopApi.getShopsList(if (ignoreRegion) null else region).map {
            it.map { data -> storeConverter.toStore(data) }
        }
    }

    override fun getShopById(region: String?): Single<List<Store>> {
        // Takes no id: it asks for stores of the POS type in the given region.
        return shopApi.getShopsList(region, type = ShopType.POS.str)
            .map { it.map { data -> storeConverter.toStore(data) } }
    }

    // The live sets: the filters fill them and every goods list reads them.
    override fun getStoresSelected(): MutableSet<FilterKeyId> = storesSelected

    override fun getGoodsOnlineStoresSelected(): MutableSet<FilterKeyId> = goodsOnlineStoresSelected

    override fun getFavoriteShopIds(): LinkedHashSet<String> {
        return favoriteShopIds
    }

    override suspend fun getShopsPage(page: Int?, pageSize: Int?): SaleFavoriteStore {
        // Returns the same response object after calling fillAfter on each product with the region
        // read at construction.
        return usersStoresV4Api.getSaleAtFavoriteStore(page, pageSize).also {
            it.products.forEach { product ->
                product.fillAfter(regionIso)
            }
        }
    }

    override suspend fun saveShopPreferences(region: String, types: List<ShopType>): List<Store> {
        // For region R and two types whose str values are a and b, the filter is
        // "region:R;type:a,b". With no types it stops after "region:R;".
        val filter = buildString {
            append("region:$region;")
            if (types.isNotEmpty()) {
                append("type:")
                types.forEachIndexed { i, type ->
                    if (i > 0) append(',')
                    append(type.str)
                }
            }
        }

        val shops = shopApi.getStores(filter, true)

        // Builds Store directly instead of using storeConverter, so any Store field not named here
        // takes its constructor default.
        val result = shops.map { data ->
            Store(
                id = data.id,
                type = data.type,
                subtype = data.subtype,
                title = data.title,
                latitude = data.latitude,
                longitude = data.longitude,
                metro = data.metro,
                isPostomat = data.isPostomat,
                fittingAvailable = data.fittingAvailable,
                partialCheckoutAvailable = data.partialCheckoutAvailable,
                returnAvailable = data.returnAvailable,
                offlinePaymentCard = data.offlinePaymentCard,
                qrAccess = data.qrAccess,
                contactlessIssue = data.contactlessIssue
            )
        }

        return result
    }

    override fun getShopsByCityCode(cityCode: String?, regionCode: String?, countryCode: String?, storeType: String?): Single<List<Store>> {
        return shopApi.getShopsByCityCode(cityCode, regionCode, countryCode, storeType).map {
            it.map { data -> storeConverter.toStore(data) }
        }
    }

    override fun getShopsByIds(region: String?, shopIds: List<String>): Single<List<Store>> {
        // An empty id list returns at once, with no network call and no cache change.
        return if (shopIds.isEmpty()) {
            Single.just(emptyList())
        } else {
            // Serve from the cache only when every requested id is already loaded
            cachedStores?.let { cachedShops ->
                if (shopIds.all { id -> cachedShops.any { it.id == id } }) {
                    // Returns from the whole function. The result keeps the cache's order, not the
                    // order of shopIds.
                    return Single.fromCallable { cachedShops.filter { shopIds.any { id -> id == it.id } } }
                }
            }
            // joinToString uses its default ", " separator, so the ids go out as "a, b".
            shopApi.getShopsById(shopIds.joinToString(), region)
                .map { it.map { data -> storeConverter.toStore(data) } }
                .doOnSuccess { loadedShops ->
                    cachedStores = loadedShops
                }
        }
    }

    override suspend fun refreshShops(): Store? {
        // Yields null when the API returns no store for the last order.
        return usersStoresApi.getStoreFromLastOrder()?.let { storeConverter.toStore(it) }
    }
}
