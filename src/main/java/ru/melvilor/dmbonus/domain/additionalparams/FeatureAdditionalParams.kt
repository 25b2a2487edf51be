/*
 * Wraps a FeatureFlagManager and creates CachedFlagGate instances, each bound to one flag; a gate
 * reads flag state through its owner's feature property.
 */
package ru.melvilor.dmbonus.domain.additionalparams

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

class FeatureAdditionalParams(
    val feature: FeatureFlagManager
) {
    interface AdditionalParamsGate {
        fun matchesFlag(flag: FeatureFlag): Boolean
        val isEnabled: Boolean
        fun refresh()
    }

    fun createGate(forFlag: FeatureFlag): CachedFlagGate =
        CachedFlagGate(this, forFlag)
}
