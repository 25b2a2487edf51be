/*
 * Implements a user-refresh step for the store-filter global selection feature. When that feature
 * flag is enabled, it reloads the delivery filters for the current region's ISO code with a forced
 * update. The flag is read through a lazy delegate rather than on every refresh.
 */
package ru.melvilor.dmbonus.storefilterglobalselection

import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserRefresher
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

public class DeliveryFiltersRefresher(
    private val regionsRepository: RegionRepository,
    private val userFiltersRepository: UserFiltersRepository,
    private val feature: FeatureFlagManager
) : UserRefresher {

    private val isStoreFilterEnabled: Boolean by LazyDelegates.lazy {
        feature.isEnabled(FeatureFlag.StoreFilterGlobalSelection)
    }

    override suspend fun refresh() {
        if (isStoreFilterEnabled) {
            val iso = regionsRepository.getCurrentRegion().iso
            // The returned filters are discarded; the call is made only for the forced update it
            // asks the repository to perform.
            userFiltersRepository.getDeliveryFilters(iso, forceUpdateFilters = true)
        }
    }
}
