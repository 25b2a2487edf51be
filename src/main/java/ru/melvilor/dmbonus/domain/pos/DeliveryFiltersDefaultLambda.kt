/*
 * Suspends to read the current delivery filters from the service's user filters repository and
 * returns them unchanged.
 */
package ru.melvilor.dmbonus.domain.pos

import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class DeliveryFiltersDefaultLambda(private val service: PosShopsService) {
    suspend fun invoke(): DeliveryFiltersModel =
        service.deliveryFiltersRepository.getDeliveryFilters()

}
