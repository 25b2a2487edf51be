package ru.melvilor.dmbonus.domain.basket

import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.commons.Region

/**
 * The saved basket region wins only when the separate-region flag and the optional required
 * address are on and an address is saved.
 */
class RegionResolver(
    private val feature: FeatureFlagManager,
    private val regionsRepository: RegionRepository,
    private val basketRegionRepository: ru.melvilor.dmbonus.checkout.data.BasketRegionRepository,
    private val requiredAddressInteractor: RequiredAddressInteractor,
) {

    private val separateCheckoutRegionFlag by feature.lazyBooleanFlag(FeatureFlag.SeparateCheckoutRegion)

    suspend fun resolveRegion(): Region {
        // Lazy, so a stored basket region is returned without fetching the current region.
        val currentRegion by lazy { regionsRepository.getCurrentRegion() }
        return when {
            separateCheckoutRegionFlag.not() -> currentRegion
            requiredAddressInteractor.optionalRequiredAddressEnabled.not() -> currentRegion
            requiredAddressInteractor.hasSavedAddress().not() -> currentRegion
            else -> basketRegionRepository.regionData.get() ?: currentRegion
        }
    }

    suspend fun saveRegion(region: Region) {
        val regionData = basketRegionRepository.regionData
        // Writes through the same regionData that resolveRegion reads.
        regionData.manager.save(regionData.key, region)
    }
}
