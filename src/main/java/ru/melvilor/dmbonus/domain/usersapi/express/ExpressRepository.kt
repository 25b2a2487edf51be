package ru.melvilor.dmbonus.domain.usersapi.express

import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressInfoForRegionResponse
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFiltersModel

/**
 * Keeps cached express data and region express info apart. Both setters accept null.
 */
interface ExpressRepository {

    fun getCachedExpressData(): ExpressDataModel?

    fun setCachedExpressData(expressDataModel: ExpressDataModel?)

    fun clearCachedExpressData()


    fun getCachedExpressInfo(): ExpressInfoForRegionResponse?

    fun setCachedExpressInfo(expressInfo: ExpressInfoForRegionResponse?)

    /** The express shops chosen so far (for pickup, and the one delivering to the courier address); null until one is. */
    val expressFilters: ExpressFiltersModel?

    /** Chooses the region's express shop nearest to these coordinates as the one delivering express there, and keeps it. */
    suspend fun getExpressFiltersByLocation(latitude: Double, longitude: Double): ExpressFiltersModel

    /** Chooses the shop with this id for express pickup, and keeps it. */
    suspend fun getExpressFiltersByCode(code: String): ExpressFiltersModel

}
