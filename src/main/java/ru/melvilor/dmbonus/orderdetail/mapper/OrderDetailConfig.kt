/*
 * Holds the order detail screen's build config provider, resource provider and the
 * offline-purchases feature flag.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderDetailConfig(
    val buildConfigProvider: BuildConfigProvider,
    feature: FeatureFlagManager,
    val resManager: ResourceProvider,
) {

    /**
     * The flag is read once at construction, so this instance keeps that value even if the flag
     * changes later.
     */
    val purchasesFromOfflineEnabled: Boolean =
        feature.isEnabled(FeatureFlag.PurchasesFromOfflineFeature)
}
