package ru.melvilor.dmbonus.data.express

import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressInfoForRegionResponse
import ru.melvilor.dmbonus.domain.usersapi.express.ExpressRepository
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel

class ExpressRepositoryImpl : ExpressRepository {

    override var cachedExpressData: ExpressDataModel? = null
    override var cachedExpressInfo: ExpressInfoForRegionResponse? = null

    /**
     * Only the express data is cleared; cachedExpressInfo keeps its value until it is reassigned.
     */
    override fun clearCachedExpressData() {
        cachedExpressData = null
    }
}
