/*
 * Holds the repositories, feature flags and region source used for shop lookups, and passes itself
 * to StoreFilterSelectionProvider and UserShopIdsMapper. observeShops starts from the current
 * user's profile and continues through that mapper.
 */
package ru.melvilor.dmbonus.domain.shops

import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.LocalShopsRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

class ShopsFlowProvider(
    val cabinetShops: CabinetShopsRepository,
    val userRepository: UserSelfRepository,
    val localShops: LocalShopsRepository,
    val deliveryFilters: UserFiltersRepository,
    storeConverter: StoreConverter,
    val feature: FeatureFlagManager,
    val regionsRepository: RegionRepository,
) {
    /**
     * The constructor's properties are assigned before this initializer runs, so the provider
     * passed here already holds them.
     */
    val lazyStores = LazyDelegates.create(StoreFilterSelectionProvider(this))

    /**
     * Each call starts a new user-self fetch and flat-maps the result through UserShopIdsMapper.
     */
    fun observeShops() = userRepository.getUserSelfSingle().flatMap(UserShopIdsMapper(this))
}
