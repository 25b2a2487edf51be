/*
 * Reads a feature flag and two strings once, when an instance is built.
 */
package ru.melvilor.dmbonus.children.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ChildCabinetConfig(
    val buildConfigProvider: BuildConfigProvider,
    feature: FeatureFlagManager,
    resManager: ResourceProvider
) {

    /**
     * The flag is read a single time here, so a later change to it is not seen by an existing
     * instance.
     */
    val isChildDateChangeRestricted = feature.isEnabled(FeatureFlag.CabinetChildDateChangeRestrictFeature)

    /**
     * feature and resManager are plain constructor parameters and are not kept, so only
     * buildConfigProvider stays available afterwards.
     */
    val birthdayConditionsUrl = resManager.getString(R.string.birthday_second_short_conditions_url)
    val fullPromotionText = resManager.getString(R.string.full_promotion)
}
