/*
 * Holds the flag storage and flag manager for the debug menu, while the DefaultFeatureFlags
 * argument stays a constructor parameter and is not kept.
 */
package ru.melvilor.dmbonus.debugmenu.data

import ru.melvilor.dmbonus.featureflags.DefaultFeatureFlags
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.FeatureFlagStorage

class DebugMenuConfig(
    val debugConfig: FeatureFlagStorage,
    lightDebugMenuFlags: DefaultFeatureFlags,
    val feature: FeatureFlagManager,
) {
}
