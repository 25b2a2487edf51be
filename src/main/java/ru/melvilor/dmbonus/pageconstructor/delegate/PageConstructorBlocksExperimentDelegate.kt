/*
 * Gives PageConstructorBlocksDelegate access to the feature-flag manager for experiment lookups.
 */
package ru.melvilor.dmbonus.pageconstructor.delegate

import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

class PageConstructorBlocksExperimentDelegate(
    val feature: FeatureFlagManager
)
