/*
 * Bundles the split platform use case with the OrderPartitionFeature flag. The flag is a delegated
 * property obtained from the feature manager, so callers read it as a plain Boolean through
 * orderPartitionFlag.
 */
package ru.melvilor.dmbonus.domain.orderpartition

import ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag

class OrderPartitionGate(
    val getSplitPlatformInteractor: GetSplitPlatformUseCaseImpl,
    feature: FeatureFlagManager,
) {
    val orderPartitionFlag by feature.lazyBooleanFlag(FeatureFlag.OrderPartitionFeature)
}
