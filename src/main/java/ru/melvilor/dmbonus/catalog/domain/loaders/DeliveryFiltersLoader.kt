/*
 * Loads the delivery filters for the user's current region: it looks the region up first and
 * passes its ISO code to the filters repository. Any failure in either call is reported through
 * ErrorReporter and turns into DeliveryFiltersModel.EMPTY, so callers never see an exception.
 */
package ru.melvilor.dmbonus.catalog.domain.loaders

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.utils.CallerFinder

class DeliveryFiltersLoader(
    private val userFiltersRepository: UserFiltersRepository,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val regionsRepository: RegionRepository
) {
    suspend fun loadDeliveryFilters(): DeliveryFiltersModel {
        return try {
            val region = regionsRepository.getCurrentRegion()
            userFiltersRepository.getDeliveryFilters(region.iso, false)
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            DeliveryFiltersModel.EMPTY
        }
    }
}
