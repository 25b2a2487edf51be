/*
 * Converts the user's favourite shops into Store objects. It keeps only entries that carry a store
 * of type POS and maps each of those through StoreMapper.
 */
package ru.melvilor.dmbonus.domain.pos

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShops
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.shops.StoreMapper

class FavoriteStoresConverter: Function<FavoriteShops, List<Store>> {
    override fun apply(it: FavoriteShops): List<Store> {
        return it.favoriteShops.mapNotNull { favoriteShop ->
            favoriteShop.store?.let { shop ->
                if (shop.type == StoreType.POS) {
                    StoreMapper.toStore(shop)
                } else {
                    // A non-POS store maps to null here, and mapNotNull then drops it, along with
                    // any entry whose store is null.
                    null
                }
            }
        }
    }
}
