/*
 * Resolves saved shop rows of one type into Store objects, as the flatMap step of getShops. The
 * type picks the store or POS cache. Ids are fetched in one comma-joined request only when
 * needsRefresh finds a gap, and the result is written back to that cache on success. The output
 * follows the input row order.
 */
package ru.melvilor.dmbonus.data.shops.local

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import ru.melvilor.dmbonus.db.entity.user.UserShopEntity
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType

class CachedShopsLoader(
    private val repository: LocalShopsRepositoryImpl,
    private val shopType: ShopType
) : Function<List<UserShopEntity>, Single<List<Store>>> {
    override fun apply(t: List<UserShopEntity>): Single<List<Store>> {
        // Bound property references let the same get and set calls work on whichever cache the
        // type selects.
        val cacheLink = when (shopType) {
            ShopType.STORE -> repository::shopsCache
            ShopType.POS -> repository::posCache
        }
        val cached = cacheLink.get()

        val shops = if (LocalShopsRepositoryImpl.needsRefresh(t, cached)){
            // The cache is cleared before the request, so a failed fetch leaves null and the next
            // call fetches again instead of reusing old data.
            cacheLink.set(null)
            repository.shopApi.getShopsById(
                t.joinToString(",", transform = UserShopEntity::id)
            )
                .map { data -> data.map { StoreMapper.toStore(it) } }
                .doOnSuccess { cacheLink.set(it) }
        }
        else
            Single.just(cached ?: listOf())

        // For rows [b, a] and stores [a, b, c] the result is [b, a]; a row whose id has no store
        // is dropped.
        return shops
            .map { shops -> t.mapNotNull { shops.firstOrNull { shop -> shop.id == it.id } } }
    }


}
