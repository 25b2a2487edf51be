/*
 * Gathers what suggestion rows need for display: a resource provider, two feature-flag switches, a
 * dimension preset, and fixed drawable and color resource ids.
 */
package ru.melvilor.dmbonus.productsearch.domain

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R as ZooR

class SuggestionResources(
    val resManager: ResourceProvider,
    feature: FeatureFlagManager
) {
    /**
     * Both flags are property delegates backed by the manager passed in, and that manager is not
     * kept as a field of this class.
     */
    val showLinkSuggests by feature.lazyBooleanFlag(FeatureFlag.ShowLinkSuggests)
    val showVendor by feature.lazyBooleanFlag(FeatureFlag.ShowVendor)
    val dimens = DpRectPresets.presetRect097
    val historyIcon = R.drawable.ic_24_history
    val searchIcon = R.drawable.ic_24_search
    /**
     * This is a color resource id, not a resolved color value, so it must be resolved through a
     * resource lookup before it is drawn.
     */
    val baseColor: Int = ZooR.color.base_light1
    val placeholderIcon = R.drawable.ic_other_cat_placeholder
}
