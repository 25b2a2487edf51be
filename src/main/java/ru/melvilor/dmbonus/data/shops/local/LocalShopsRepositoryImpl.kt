/*
 * Keeps the user's saved shops and points of sale as rows in a local DAO and turns them into Store
 * objects. Add, edit and remove wrap a DAO call in an Rx type, most of them through
 * ShopEntityCallable, which emits the shop id. Stores are looked up on two paths. getShops passes
 * one type's rows to CachedShopsLoader, which uses and refills shopsCache or posCache.
 * getShopsSuspend reads both caches together and falls back to a suspend network request. On both
 * paths, needsRefresh decides whether the cache covers every requested id.
 */
package ru.melvilor.dmbonus.data.shops.local

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import ru.melvilor.dmbonus.db.dao.UserShopDao
import ru.melvilor.dmbonus.db.entity.user.UserShopEntity
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.domain.usersapi.shops.LocalShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType
import ru.melvilor.dmbonus.network.shop.ShopApi

class LocalShopsRepositoryImpl(
    private val userShopDao: UserShopDao,
    internal val shopApi: ShopApi,
    private val storeConverter: StoreMapper,
) : LocalShopsRepository {

    // Должна быть отсортирована по дате добавления
    override fun getShopsIds(type: ShopType): Single<List<String>> {
        // fromCallable defers the DAO query until subscription; ids come out newest first.
        return Single.fromCallable {
            userShopDao.getShopsByUserId(type.str)
                .sortedByDescending { it.createdAt }
                .map { it.id }
        }
    }

    /**
     * STORE ids come before POS ids, with no sorting inside either group.
     */
    override fun getAllIds(): Single<List<String>> = Single.fromCallable {
        userShopDao.getShopsByUserId(ShopType.STORE.str)
            .plus(userShopDao.getShopsByUserId(ShopType.POS.str))
            .map { it.id }
    }

    /**
     * Written only by CachedShopsLoader, after a successful fetch or as null before one; null
     * means nothing usable is cached.
     */
    internal var shopsCache: List<Store>? = null
    internal var posCache: List<Store>? = null

    override fun removeShop(shopId: String, shopType: ShopType): Completable {
        return Completable.fromAction {
            userShopDao.delete(
                UserShopEntity(
                    shopId,
                    shopType.str,
                    null,
                    null
                )
            )
        }
    }

    /**
     * Unlike removeShop, this emits the removed id so callers can chain on it.
     */
    override fun removeShopById(shopId: String, shopType: ShopType): Single<String> {
        return Single.fromCallable(
            ShopEntityCallable(
                action = userShopDao::delete,
                shopId = shopId,
                shopType = shopType,
                defaultItem = null,
                createdAt = null
            )
        )
    }

    override suspend fun editShop(shopId: String, shopType: ShopType, defaultItem: Boolean?, createdAt: Long?) : Single<String> {
        return Single.fromCallable(
            ShopEntityCallable(
                action = userShopDao::update,
                shopId = shopId,
                shopType = shopType,
                defaultItem = defaultItem,
                createdAt = createdAt
            )
        )
    }

    private suspend fun   loadStoresByIds(shopEntities: List<UserShopEntity>): List<Store> {
        // Both caches are merged, so a hit can come from either type whatever the row's type is.
        val cachedShops = (this.shopsCache.orEmpty() + this.posCache.orEmpty())
        // If the merged caches hold every requested id, stores come from them. Otherwise a single
        // request is made for all ids joined by joinToString's default ", " separator. Nothing
        // from that request is written back to either cache.
        val shops : Map<String?, Store> = cachedShops.takeIf { !needsRefresh(shopEntities, it) }?.associateBy { it.id }
            ?: shopApi
                .getShopsByIdSuspend(shopEntities.joinToString(transform = { it.id }))
                .map { storeConverter.toStore(it) }
                .associateBy { it.id }
        // Keeps the order of shopEntities and drops ids the response lacks. createdAt and defaultItem
        // come from the local row.
        return shopEntities.mapNotNull { shops[it.id]?.refill(createdAt = it.createdAt,defaultItem = it.defaultItem) }
    }


    override suspend fun getShopsSuspend(): List<Store> {
        // Each row is resolved alone through loadStoresByIds, so a row missing from the caches
        // causes its own request. The linked set drops Store values that are equal under Store's
        // equals and keeps first-seen order, with STORE rows before POS rows.
        return linkedSetOf<Store>().apply {
            (userShopDao.getShopsByUserId(ShopType.STORE.str) + userShopDao.getShopsByUserId(ShopType.POS.str))
                .forEach { addAll(loadStoresByIds(listOf(it))) }
        }.toList()
    }

    override fun addShop(shopId: String, shopType: ShopType, defaultItem: Boolean?, createdAt: Long?): Single<String> {
        return Single.fromCallable(
            ShopEntityCallable(
                action = userShopDao::insert,
                shopId = shopId,
                shopType = shopType,
                defaultItem = defaultItem,
                createdAt = createdAt
            )
        )
    }

    override fun getShops(type: ShopType): Single<List<Store>> {
        return Single.fromCallable { userShopDao.getShopsByUserId(type.str) }
            .flatMap(CachedShopsLoader(this, type))
    }

    override fun clear(shopType: ShopType): Completable {
        return Completable.fromAction {
            userShopDao.deleteById(shopType.str)
        }
    }

    companion object {

        internal fun needsRefresh(
            shops: List<UserShopEntity>,
            cached: List<Store>?
        ): Boolean {

            // With no rows there is nothing to look up, so even a null cache needs no refresh.
            if (shops.isEmpty())
                return false
            if (cached == null)
                return true

            // One absent id is enough to force a refresh, and extra cached stores are ignored. For
            // example, rows [a, b] with cache [a] return true, and with cache [a, b, c] return
            // false.
            shops.forEach { shop ->
                if (cached.isEmpty()) return true
                if (cached.none { it.id == shop.id })
                    return true
            }
            return false
        }
    }

}
