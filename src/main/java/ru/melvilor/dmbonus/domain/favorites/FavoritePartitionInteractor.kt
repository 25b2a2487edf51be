/*
 * Gives the split-platform flavor for favorites requests only while the favorite-partition feature
 * flag is on; otherwise getPartition returns null, so callers pass no split platform.
 */
package ru.melvilor.dmbonus.domain.favorites

import ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.utils.AppConfig

class FavoritePartitionInteractor(
    val getSplitPlatformInteractor: GetSplitPlatformUseCaseImpl,
    feature: FeatureFlagManager
) {

    val partitionFlag = feature.lazyBooleanFlag(FeatureFlag.FavoritePartitionFeature)

    fun getPartition(): AppConfig.AppFlavor? {
        return if (partitionFlag.value) {
            // Calls the split-platform use case through its invoke operator.
            getSplitPlatformInteractor()
        } else {
            null
        }
    }
}
