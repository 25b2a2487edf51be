/*
 * Bundles feature flags, navigation and resource access into one holder of read-only properties
 * that can be passed as a single argument.
 */
package ru.melvilor.dmbonus.productdelegate.helpers

import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ProductDelegateDeps(
    val feature: FeatureFlagManager,
    val nav: AppNavigator,
    val resManager: ResourceProvider
)
