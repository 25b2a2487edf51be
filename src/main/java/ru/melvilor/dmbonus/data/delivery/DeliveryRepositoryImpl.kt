/*
 * Loads delivery-area geometry for a point id and forwards express-region info requests straight
 * to DeliveryApi. A feature flag picks between the V2 and legacy area endpoints. Both responses
 * pass through DeliveryAreasMapper, and only the boolean argument differs between them.
 */
package ru.melvilor.dmbonus.data.delivery

import ru.melvilor.dmbonus.domain.delivery.DeliveryApi2
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryPolygonGeometry
import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressInfoForRegionResponse
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.network.delivery.DeliveryApi

class DeliveryRepositoryImpl(
    private val deliveryApi: DeliveryApi,
    private val deliveryDataMapper: DeliveryAreasMapper,
    private val feature: FeatureFlagManager,
) : DeliveryApi2 {

    /**
     * The flag is read on the first loadStores call and then kept for this instance's lifetime, so
     * toggling DeliveryAreasV2 afterwards does not change the endpoint until a new repository is
     * built.
     */
    private val areasV2Flag = lazy { feature.areasV2 }

    override suspend fun loadStores(pointId: String, expressInfo: String?): DeliveryPolygonGeometry {
        // V2 responses are mapped with false and legacy ones with true as the mapper's second
        // argument.
        return if (areasV2Flag.value){
            deliveryApi.getDeliveryAreasV2(pointId, expressInfo).let { deliveryDataMapper.map(it, false) }
        }
        else{
            deliveryApi.getDeliveryAreas(pointId, expressInfo).let { deliveryDataMapper.map(it, true) }
        }
    }

    override suspend fun loadExpressDelivery(pointId: String): ExpressInfoForRegionResponse?{
        return deliveryApi.getExpressInfoForRegion(pointId)
    }
}

private val FeatureFlagManager.areasV2: Boolean get() = isEnabled(FeatureFlag.DeliveryAreasV2)
