/*
 * Defers reading a flag's string or boolean value until first access, then caches it.
 */
package ru.melvilor.dmbonus.featureflags

fun FeatureFlagManager.lazyStringFlag(featureFlag: FeatureFlag) = lazy { getStringValue(featureFlag) }

fun FeatureFlagManager.lazyBooleanFlag(featureFlag: FeatureFlag) = lazy { isEnabled(featureFlag) }
