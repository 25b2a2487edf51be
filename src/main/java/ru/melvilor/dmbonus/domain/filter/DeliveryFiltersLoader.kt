/*
 * Fetches delivery filters for the current region's iso code from the owner's user filters
 * repository, passing the force-refresh flag through.
 */
package ru.melvilor.dmbonus.domain.filter

import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

internal class DeliveryFiltersLoader(
    private val owner: DeliveryFiltersInteractor,
    private val forceRefresh: Boolean
) {
    suspend fun loadSuspend(): DeliveryFiltersModel {
        return owner.userFiltersRepository.getDeliveryFilters(
            owner.regionsRepository.getCurrentRegion().iso,
            forceRefresh
        )
    }
}
