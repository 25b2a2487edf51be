/*
 * Picks the platform flavor that review requests target. When the review partition flag is on, it
 * asks the split-platform use case; otherwise it returns null.
 */
package ru.melvilor.dmbonus.reviews.domain.partition

import ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.utils.AppConfig

class ReviewPartitionResolver(
    private val getSplitPlatformUseCase: GetSplitPlatformUseCaseImpl,
    feature: FeatureFlagManager,
) {
    private val partitionEnabled = feature.lazyBooleanFlag(FeatureFlag.ReviewPartitionFeature)
    fun resolvePartition(): AppConfig.AppFlavor? {
        // A null result means partitioning is off. The split-platform use case is called only when
        // the flag's value is true.
        return if (partitionEnabled.value) getSplitPlatformUseCase.invoke() else null
    }
}
