/*
 * Lists the two version flags that make up the default flag set.
 */
package ru.melvilor.dmbonus.featureflags

object DefaultFeatureFlags {
    val defaultFlags = listOf(
        FeatureFlag.AppLatestRelevantVersion,
        FeatureFlag.AppLatestSupportedVersion,
    )
}
