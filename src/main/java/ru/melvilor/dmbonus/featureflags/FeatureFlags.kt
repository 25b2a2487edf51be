package ru.melvilor.dmbonus.featureflags

/**
 * What screens read of the feature flags; [FeatureFlagManager] is the full facade.
 */
interface FeatureFlags {
    fun isEnabled(flag: FeatureFlag): Boolean
    fun getStringValue(flag: FeatureFlag): String?

    /** Flags under the constant names that some screens read. */
    companion object {
        val FREE_THRESHOLD_DM_TESTS: FeatureFlag get() = FeatureFlag.FreeThresholdDmTests
    }
}
