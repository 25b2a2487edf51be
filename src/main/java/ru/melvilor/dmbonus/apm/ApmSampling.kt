/*
 * Reads the APM positive-events feature flag as a string, parses it to an integer and clamps the
 * result to 0..100.
 */
package ru.melvilor.dmbonus.apm

import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

/** @return Targeted positive events probability in percents [0, 100] */
fun FeatureFlagManager.positiveEventsProbability(): Int {
    return try {
        getStringValue(FeatureFlag.ApmPositiveEventsProbability)
            ?.toInt()
            .orZeroInt()
            .coerceIn(0, 100)
    } catch (e: Exception) {
        // A flag value that fails to parse, such as "abc", yields 0 through this catch, while
        // "150" parses and is clamped to 100.
        0
    }
}
