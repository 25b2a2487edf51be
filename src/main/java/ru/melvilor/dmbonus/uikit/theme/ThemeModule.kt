/*
 * Picks the colour scheme from BuildConfigUtils build checks and wraps zooColors, esheColors or
 * primeColors in ThemeData.
 */
package ru.melvilor.dmbonus.uikit.theme

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.utils.BuildConfigUtils

class ThemeModule {
    fun provideBuildConfigTheme(
        buildConfigProvider: BuildConfigProvider
    ): ThemeData {
        // Zoo is checked first, so it wins if both checks hold. Any other build gets prime
        // colours.
        return when {
            BuildConfigUtils.isZoo(buildConfigProvider) -> ThemeData(colors = zooColors)
            BuildConfigUtils.isEshe(buildConfigProvider) -> ThemeData(colors = esheColors)
            else -> ThemeData(colors = primeColors)
        }
    }
}
