/*
 * Wraps two boolean feature flags from the FeatureFlagManager: checkout is allowed only when both
 * are on, while isEnabled depends on MinOrderQuantity alone.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag

class CartFeatureFlags(feature: FeatureFlagManager) {
    val requiredAddressThirdStage = feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    val minOrderQuantity = feature.lazyBooleanFlag(FeatureFlag.MinOrderQuantity)

    /**
     * True only if both flags are on, so RequiredAddressThirdStage on with MinOrderQuantity off
     * gives false.
     */
    fun isCheckoutAllowed(): Boolean = requiredAddressThirdStage.value && minOrderQuantity.value

    /** Whether products are sold in their minimum order quantity. */
    fun isEnabled(): Boolean = minOrderQuantity.value
}
