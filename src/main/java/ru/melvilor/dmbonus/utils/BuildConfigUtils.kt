package ru.melvilor.dmbonus.utils

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

/**
 * The build checks under the names screens call them by: each is a flavor check of [BuildConfigChecks]
 * or the debug flag. The Zoo build trims what only the other stores show (size tables, the cart icon
 * on buttons) and keeps its own layouts and art; the Belarus build has its own terms and layouts.
 */
object BuildConfigUtils {

    fun isZoo(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

    fun isZooBuild(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

    fun isEshe(buildConfig: BuildConfigProvider): Boolean = buildConfig.isEsheBuild()

    fun isDmBuild(buildConfig: BuildConfigProvider): Boolean = buildConfig.isRuBuild()

    fun isMainApp(buildConfig: BuildConfigProvider): Boolean = buildConfig.isRuBuild()

    fun isDebugBuild(buildConfig: BuildConfigProvider): Boolean = buildConfig.isDebug()

    fun isNotReleaseBuild(buildConfig: BuildConfigProvider): Boolean = buildConfig.isDebug()

    fun isBuildConfigFlagSet(buildConfig: BuildConfigProvider): Boolean = buildConfig.isByBuild()

    @JvmName("isBuildConfigFlagSetExt")
    fun BuildConfigProvider.isBuildConfigFlagSet(): Boolean = isByBuild()

    fun BuildConfigProvider.isEcosystem(): Boolean = isEsheBuild()

    fun isSpecialBuild(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

    fun isSizesTableHidden(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

    fun isCartIconHidden(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

    fun isFeatureEnabled(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

    fun isEnabled(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

    fun useArtIcons(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

    fun isCenteredLayout(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

    fun isAnimatedLayout(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

    fun isRulesAvailable(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()
}
