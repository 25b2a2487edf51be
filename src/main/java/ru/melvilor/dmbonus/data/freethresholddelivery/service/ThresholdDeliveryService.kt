/*
 * Turns the region's delivery threshold response into a domain model of per-mode threshold
 * amounts. The response is cached in memory after the first fetch, and a second cache keeps
 * courier prices. fetchThreshold updates the courier price in that cache each time it runs.
 * getCourierPrices reads the courier price cache and calls fetchThreshold first whenever the
 * courier price is absent or zero.
 */
package ru.melvilor.dmbonus.data.freethresholddelivery.service

import java.math.BigDecimal
import ru.melvilor.dmbonus.data.freethresholddelivery.cache.CourierPricesCache
import ru.melvilor.dmbonus.data.freethresholddelivery.cache.ThresholdDeliveryCache
import ru.melvilor.dmbonus.data.freethresholddelivery.mapper.ThresholdDeliveryMapper
import ru.melvilor.dmbonus.domain.freethresholddelivery.model.ThresholdCourierPricesModel
import ru.melvilor.dmbonus.domain.freethresholddelivery.model.ThresholdDeliveryModel
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.freethresholddelivery.ThresholdDeliveryResponse
import ru.melvilor.dmbonus.network.thresholddelivery.ThresholdDeliveryApi

class ThresholdDeliveryService(
    val api: ThresholdDeliveryApi,
    val regionsRepository: RegionRepository,
    val thresholdCache: ThresholdDeliveryCache,
    val thresholdCourierCache: CourierPricesCache,
    mapper: ThresholdDeliveryMapper,
    feature: FeatureFlagManager
) {

    val freeThresholdFlag = feature.lazyBooleanFlag(FeatureFlag.FreeThresholdDelivery)

    /**
     * Loads the delivery thresholds (from the cache or the API for the current region)
     * and refreshes the cached courier prices.
     */
    suspend fun fetchThreshold(): ThresholdDeliveryModel {
        // A cache hit skips the network entirely; otherwise the API is queried with the current
        // region's iso code.
        val response: ThresholdDeliveryResponse = thresholdCache.get("THRESHOLD_KEY")
            ?: api.getThreshold(regionsRepository.getCurrentRegion().iso)
        // The response is written back on both paths, so a freshly fetched one is cached for later
        // calls.
        thresholdCache.put("THRESHOLD_KEY", response)
        val threshold = response.threshold
        // A missing threshold block or a missing field becomes zero; courier is kept in a variable
        // because it also feeds the courier price cache.
        val courier: BigDecimal = threshold?.courier.orZero()
        val model = ThresholdDeliveryModel(
            threshold?.superExpress.orZero(),
            threshold?.express.orZero(),
            threshold?.nextDay.orZero(),
            courier,
            threshold?.pickupStore.orZero()
        )
        // With an existing entry only courierPrice is replaced, e.g. cached (total 1500, courier
        // 200) plus new courier 300 gives (1500, 300). Without one, the key is read again and,
        // unless something stored in between, is still empty, so totalPrice starts at zero.
        val cached = thresholdCourierCache.get("COURIER_PRICES_KEY")
        thresholdCourierCache.put(
            "COURIER_PRICES_KEY",
            cached?.copy(courierPrice = courier)
                ?: ThresholdCourierPricesModel(thresholdCourierCache.get("COURIER_PRICES_KEY")?.totalPrice.orZero(), courier)
        )
        return model
    }

    /** Returns the cached courier prices, fetching thresholds first when the courier price is missing or zero. */
    suspend fun getCourierPrices(): ThresholdCourierPricesModel? {
        val courierPrice = thresholdCourierCache.get("COURIER_PRICES_KEY")?.courierPrice
        // BigDecimal equality also compares scale, so a stored 0.00 is not treated as zero here
        // and does not trigger a fetch.
        if (courierPrice == null || courierPrice == BigDecimal.ZERO) {
            fetchThreshold()
        }
        // Read again because fetchThreshold has just replaced the entry; API failures from that
        // fetch propagate instead of returning null.
        return thresholdCourierCache.get("COURIER_PRICES_KEY")
    }
}
