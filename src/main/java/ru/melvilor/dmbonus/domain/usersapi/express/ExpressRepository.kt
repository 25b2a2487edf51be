package ru.melvilor.dmbonus.domain.usersapi.express

import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressInfoForRegionResponse
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel

/**
 * Keeps cached express data and region express info apart. Both setters accept null.
 */
interface ExpressRepository {

    fun getCachedExpressData(): ExpressDataModel?

    fun setCachedExpressData(expressDataModel: ExpressDataModel?)

    fun clearCachedExpressData()


    fun getCachedExpressInfo(): ExpressInfoForRegionResponse?

    fun setCachedExpressInfo(expressInfo: ExpressInfoForRegionResponse?)

}
