/*
 * Bundles a build config provider and app preferences into one value, each exposed as a read-only
 * property.
 */
package ru.melvilor.dmbonus.analytics2.paramsources

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.preferences.AppPreferences

class ParamsSourceDependencies(
    val buildConfigProvider: BuildConfigProvider,
    val dmPreferences: AppPreferences
)
