/*
 * Chooses the region for checkout. The app's current region is used unless the
 * separate-checkout-region flag, the optional required-address setting and a saved address all
 * hold; then a region stored for the basket wins when present. saveRegion writes that basket store
 * without checking any of these conditions.
 */
package ru.melvilor.dmbonus.domain.basket

import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.commons.Region

class RegionResolver(
    private val feature: FeatureFlagManager,
    val regionRepository: RegionRepository,
    private val basketRegionRepository: ru.melvilor.dmbonus.checkout.data.BasketRegionRepository,
    val requiredAddressInteractor: RequiredAddressInteractor,
) {

    val separateCheckoutRegionFlag by feature.lazyBooleanFlag(FeatureFlag.SeparateCheckoutRegion)

    suspend fun resolveRegion(): Region {
        // Lazy, so the current region is fetched only when a branch returns it, and never when the
        // basket store holds a region.
        val currentRegion by lazy { regionRepository.getCurrentRegion() }
        return when {
            separateCheckoutRegionFlag.not() -> currentRegion
            requiredAddressInteractor.optionalRequiredAddressEnabled.not() -> currentRegion
            requiredAddressInteractor.hasSavedAddress().not() -> currentRegion
            else -> basketRegionRepository.regionStore.get() ?: currentRegion
        }
    }

    suspend fun saveRegion(region: Region) {
        val regionData = basketRegionRepository.regionStore
        // Writes through the same holder that resolveRegion reads.
        regionData.store(region)
    }
}
