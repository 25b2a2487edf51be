/*
 * Returns express delivery data, preferring the repository's cached copy. On a cache miss it loads
 * express info for the current region's ISO code and maps the nested response into domain models.
 * It then pairs that config with the interactor's current express mode and the repository's
 * filters. The repository cache is the shared state here: it is read first and may be written at
 * the end.
 */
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
    private val source: ExpressInteractor,
) {

    /**
     * The caller's scope owns the fetch coroutine, and it is awaited before returning, so this
     * call suspends until the fetch ends.
     */
    suspend operator fun invoke(scope: CoroutineScope): ExpressDataModel {
        val repository = source.expressRepository
        val cached = repository.getCachedExpressData()
        // A cache hit returns before any region lookup or network call.
        if (cached != null) return cached
        // Dispatchers.IO runs the region lookup and the load off the caller's dispatcher.
        val deferredResponse = scope.async(context = Dispatchers.IO) {
            try {
                val region = source.regionsRepository.getCurrentRegion()
                source.loadExpressInfo(regionIso = region.iso)
            } catch (e: Exception) {
                null
            }
        }
        val response = deferredResponse.await()
        // Each delivery maps one to one, and every nullable branch (mode, types, zones and their
        // members) stays null in the model instead of getting a default.
        val config = response?.let {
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
                        expressTypes = deliveries.types?.let { types ->
                            ExpressDeliveryTypesModel(
                                pickup = types.pickup?.let { pickup ->
                                    pickup.toDeliveryTypeModel()
                                },
                                pos = types.pos?.let { pos ->
                                    pos.toDeliveryTypeModel()
                                },
                                store = types.store?.let { store ->
                                    store.toDeliveryTypeModel()
                                }
                            )
                        },
                        zones = deliveries.zones?.let { zones ->
                            ExpressDeliveryZonesModel(
                                defaults = zones.defaults?.let { defaults ->
                                    defaults.toZoneModels()
                                },
                                express = zones.express?.let { express ->
                                    express.toZoneModels()
                                },
                            )
                        }
                    )
                }
            )
        }
        // Stored in the repository only when config is present, so a failed fetch is retried later.
        val model = ExpressDataModel(
            expressConfig = config,
            expressMode = source.state.expressMode,
            expressFiltersModel = repository.expressFilters,
        ).also {
            if (config != null) repository.setCachedExpressData(it)
        }
        return model
    }
}
