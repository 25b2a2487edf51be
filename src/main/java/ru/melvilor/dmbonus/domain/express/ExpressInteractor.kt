package ru.melvilor.dmbonus.domain.express

import kotlinx.coroutines.coroutineScope

import ru.melvilor.dmbonus.domain.delivery.DeliveryRepository
import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressInfoForRegionResponse
import ru.melvilor.dmbonus.domain.region.RegionsRepository
import ru.melvilor.dmbonus.domain.usersapi.express.ExpressRepository

class ExpressInfoInteractor(
    val expressRepository: ExpressRepository,
    private val deliveryRepository: DeliveryRepository,
    val regionsRepository: RegionsRepository,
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
            deliveryRepository.loadExpressDelivery("region.iso:$regionIso").also {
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
        coroutineScope { expressRepository.loadExpressConfig() }.expressConfig?.upgradeDeliveryModel
    } catch (e: Throwable) {
        null
    }

}
