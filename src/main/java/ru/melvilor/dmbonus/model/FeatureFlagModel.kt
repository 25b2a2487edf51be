/*
 * Models one feature flag as a sealed hierarchy that pairs a remote value with a local value,
 * typed as Boolean, String or number.
 */
package ru.melvilor.dmbonus.model

import ru.melvilor.dmbonus.featureflags.FeatureFlag

/**
 * Because the class is sealed, a when over its three subclasses can be exhaustive without an else
 * branch.
 */
sealed class FeatureFlagModel(
    open val featureFlag: FeatureFlag,
    open val remoteConfigName: String,
) {
    /**
     * Both values are nullable, so the remote value, the local value or both may be absent.
     */
    data class Toggle(
        override val featureFlag: FeatureFlag,
        val remoteValue: Boolean?,
        val localValue: Boolean?,
        override val remoteConfigName: String,
    ) : FeatureFlagModel(featureFlag, remoteConfigName)
    data class Text(
        override val featureFlag: FeatureFlag,
        val remoteValue: String?,
        val localValue: String?,
        override val remoteConfigName: String,
    ) : FeatureFlagModel(featureFlag, remoteConfigName)

    /**
     * The value types are written as kotlin.Number because this nested class's own name shadows
     * it.
     */
    data class Number(
        override val featureFlag: FeatureFlag,
        val remoteValue: kotlin.Number?,
        val localValue: kotlin.Number?,
        override val remoteConfigName: String,
    ) : FeatureFlagModel(featureFlag, remoteConfigName)
}
