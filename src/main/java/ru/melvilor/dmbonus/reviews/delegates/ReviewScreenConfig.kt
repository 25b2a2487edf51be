/*
 * Holds the review screen's resource provider and the state of the Mokka feature flag.
 */
package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ReviewScreenConfig(
    val resManager: ResourceProvider,
    feature: FeatureFlagManager
) {

    /**
     * Read once at construction, so later flag changes are not seen.
     */
    val mokkaEnabled: Boolean = feature.isEnabled(FeatureFlag.Mokka)
}
