/*
 * Maps the current user to a list of stores. Authorized users get their cabinet favorites, kept
 * only when the favorite is of type STORE and, in multi-city mode, belongs to the current region.
 * Anonymous users get locally stored shops of type STORE, with no region check.
 */
package ru.melvilor.dmbonus.domain.shops

import io.reactivex.rxjava3.core.SingleSource
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType

internal class FavoriteShopsSource(
    private val repository: ShopsFlowProvider,
    private val filterByRegion: Boolean
) : io.reactivex.rxjava3.functions.Function<Any, SingleSource<List<Store>>> {
    override fun apply(user: Any): SingleSource<List<Store>> {
        return when (user as UserSelf) {
            is UserSelf.Authorized -> repository.cabinetShops.getFavoriteShops()
                .map {
                    // The region ISO is read once per emission. Moscow and Saint Petersburg
                    // membership are computed up front so that a store under another ISO code of
                    // the same city still counts as local.
                    val currentIso = repository.regionsRepository.getCurrentRegion().iso
                    val isMoscow = currentIso in RegionRepository.moscowIsoCodes
                    val isSaintPetersburg = currentIso in RegionRepository.petersburgIsoCodes
                    it.favoriteShops.mapNotNull { favoriteShopWrapper ->
                        val store = favoriteShopWrapper.store
                        // Region filtering applies only when lazyStores is true and filterByRegion
                        // is set; otherwise validForCurrentCity is true for every favorite.
                        val multiCity = repository.lazyStores.value && filterByRegion
                        // For example, when the current ISO is in moscowIsoCodes and a store's
                        // region is a different code from that same set, the exact-match clause
                        // fails but the Moscow clause keeps the store.
                        val validForCurrentCity = !multiCity
                        ||  (
                                currentIso == store?.region
                                || (isMoscow && store?.region in RegionRepository.moscowIsoCodes)
                                || (isSaintPetersburg && store?.region in RegionRepository.petersburgIsoCodes)
                                )
                        // A null store, a non-STORE type or a store outside the region maps to
                        // null, and mapNotNull drops it from the list.
                        if (store != null && store.type == StoreType.STORE && validForCurrentCity) {
                            StoreMapper.toStore(store)
                        } else {
                            null
                        }
                    }
                }
            is UserSelf.Anonymous -> repository.localShops.getShops(ShopType.STORE)
        }
    }
}
