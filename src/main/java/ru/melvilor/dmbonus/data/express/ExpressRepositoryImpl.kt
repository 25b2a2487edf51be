package ru.melvilor.dmbonus.data.express

import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressInfoForRegionResponse
import ru.melvilor.dmbonus.domain.usersapi.express.ExpressRepository
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel

class ExpressRepositoryImpl : ExpressRepository {

    private var cachedExpressData: ExpressDataModel? = null
    private var cachedExpressInfo: ExpressInfoForRegionResponse? = null

    override fun getCachedExpressData() = cachedExpressData

    override fun setCachedExpressData(expressDataModel: ExpressDataModel?) {
        cachedExpressData = expressDataModel
    }

    override fun getCachedExpressInfo() = cachedExpressInfo

    override fun setCachedExpressInfo(expressInfo: ExpressInfoForRegionResponse?) {
        cachedExpressInfo = expressInfo
    }

    /**
     * Only the express data is cleared; cachedExpressInfo keeps its value until it is reassigned.
     */
    override fun clearCachedExpressData() {
        cachedExpressData = null
    }
}
