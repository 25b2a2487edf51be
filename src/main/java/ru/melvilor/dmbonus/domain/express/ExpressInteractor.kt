package ru.melvilor.dmbonus.domain.express

import kotlinx.coroutines.coroutineScope

import ru.melvilor.dmbonus.domain.delivery.DeliveryApi2
import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressInfoForRegionResponse
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.express.ExpressRepository
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel

class ExpressInteractor(
    val expressRepository: ExpressRepository,
    private val deliveryRepository: DeliveryApi2,
    val regionsRepository: RegionRepository,
) {

    /**
     * A cached value is returned even when regionIso differs, so the region is used only on the
     * first load after the cache is empty.
     */
    suspend fun loadExpressInfo(regionIso: String): ExpressInfoForRegionResponse {
        val cachedExpressInfo = expressRepository.getCachedExpressInfo()
        return if (cachedExpressInfo != null) {
            cachedExpressInfo
        } else {
            (deliveryRepository.loadExpressDelivery("region.iso:$regionIso") as ExpressInfoForRegionResponse).also {
                expressRepository.setCachedExpressInfo(it)
            }
        }
    }

    /**
     * Returns null instead of throwing on any failure. Cached data lacking expressConfig is
     * cleared before the config is reloaded.
     */
    suspend fun refreshCachedExpressData() = try {
        if (expressRepository.getCachedExpressData()?.expressConfig == null) {
            expressRepository.clearCachedExpressData()
        }
        loadExpressData().expressConfig?.getUpgradeDeliveryModel()
    } catch (e: Throwable) {
        null
    }

    /**
     * The cached express data, or the config loaded for the current region (then cached).
     */
    suspend fun loadExpressData(): ExpressDataModel = coroutineScope { ExpressConfigLoader(this@ExpressInteractor)(this) }

    /**
     * Drops the cached express data, so the next loadExpressData() loads it anew.
     */
    fun refresh() = expressRepository.clearCachedExpressData()

}
