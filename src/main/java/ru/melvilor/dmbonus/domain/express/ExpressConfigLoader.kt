package ru.melvilor.dmbonus.domain.express

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressConfigModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDeliveriesModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDeliveryTypesModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDeliveryZonesModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressModeModel

class ExpressConfigLoader(
    private val source: ExpressInfoInteractor,
) {

    /**
     * Returns the cached data when present. Otherwise it fetches in the caller's scope and caches
     * the result.
     */
    suspend operator fun invoke(scope: CoroutineScope): ExpressDataModel {
        val repository = source.expressRepository
        val cached = repository.getCachedExpressData()
        if (cached != null) return cached
        // Any Exception from the region lookup or the fetch becomes null here rather than
        // propagating.
        val deferredResponse = scope.async(context = Dispatchers.IO) {
            try {
                val region = source.regionsRepository.getCurrentRegion()
                source.expressInfoForRegionBlocking(iso = region.iso)
            } catch (e: Exception) {
                null
            }
        }
        // Awaited at once, so the caller suspends until the IO work finishes.
        val response = deferredResponse.await()
        // A null response gives a null config.
        val config = response?.let {
            // Nested sections that are null stay null instead of becoming empty models.
            ExpressConfigModel(
                deliveries = it.deliveries.map { deliveries ->
                    ExpressDeliveriesModel(
                        expressMode = deliveries.expressMode?.let { mode ->
                            ExpressModeModel(
                                cost = mode.cost,
                                freeThreshold = mode.freeThreshold,
                                costThreshold = mode.costThreshold
                            )
                        },
                        types = deliveries.types?.let { types ->
                            ExpressDeliveryTypesModel(
                                pickup = types.pickup?.let { pickup ->
                                    ExpressMapper.toDeliveryTypeModel(pickup)
                                },
                                pos = types.pos?.let { pos ->
                                    ExpressMapper.toDeliveryTypeModel(pos)
                                },
                                store = types.store?.let { store ->
                                    ExpressMapper.toDeliveryTypeModel(store)
                                }
                            )
                        },
                        zones = deliveries.zones?.let { zones ->
                            ExpressDeliveryZonesModel(
                                defaults = zones.defaults?.let { defaults ->
                                    ExpressMapper.toZoneModels(zones = defaults)
                                },
                                express = zones.express?.let { express ->
                                    ExpressMapper.toZoneModels(zones = express)
                                },
                            )
                        }
                    )
                }
            )
        }
        // Stored in the repository even when config is null after a failed fetch.
        val model = ExpressDataModel(
            config = config
        ).also {
            repository.setCachedExpressData(it)
        }
        return model
    }
}
