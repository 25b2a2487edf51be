package ru.melvilor.dmbonus.freethresholddelivery.delegate

import ru.melvilor.dmbonus.domain.basket.BasketCartInteractor
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * What the cart's second free-delivery notification reads: its two flags (each read once), the
 * cached cart and the required address. DeliveryFeatureDelegate.2.kt holds another version's
 * threshold selection.
 */
class DeliveryFeatureDelegate(
    @JvmField val featureFlags: FeatureFlagManager,
    internal val resManager: ResourceProvider,
    internal val basketModelCacheInteractor: BasketCartInteractor,
    internal val requiredAddressInteractor: RequiredAddressInteractor
) {
    val isFeatureEnabled: Boolean by lazy { featureFlags.isEnabled(FeatureFlag.FreeThresholdDeliveryV2) }

    @Suppress("UNCHECKED_CAST")
    val isRequiredAddressEnabled: Boolean by lazy(FeatureFlagGetter(this) as () -> Boolean)

    enum class DeliveryType {
        UNKNOWN, COURIER
    }
}
