package ru.melvilor.dmbonus.utils

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

/**
 * Each market check also accepts its HMS flavor, so isHmsBuild can be true alongside one.
 */
fun BuildConfigProvider.isRuBuild(): Boolean = isRuFlavor(flavor = getFlavor())

fun BuildConfigProvider.isZooBuild(): Boolean = isZooFlavor(flavor = getFlavor())

fun BuildConfigProvider.isKzBuild(): Boolean = isKzFlavor(flavor = getFlavor())

fun BuildConfigProvider.isByBuild(): Boolean = isByFlavor(flavor = getFlavor())

fun BuildConfigProvider.isHmsBuild(): Boolean = isHmsFlavor(flavor = getFlavor())

fun BuildConfigProvider.isEsheBuild(): Boolean = isEsheFlavor(flavor = getFlavor())

/** The flavor checks of [BuildConfigProvider] in the form its callers use. */
object BuildConfigChecks {
    @JvmStatic
    fun isZooBuild(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

    @JvmStatic
    fun isEsheBuild(buildConfig: BuildConfigProvider): Boolean = buildConfig.isEsheBuild()

    @JvmStatic
    fun isRuBuild(buildConfig: BuildConfigProvider): Boolean = buildConfig.isRuBuild()

    @JvmStatic
    fun isByBuild(buildConfig: BuildConfigProvider): Boolean = buildConfig.isByBuild()

    @JvmStatic
    fun isKzBuild(buildConfig: BuildConfigProvider): Boolean = buildConfig.isKzBuild()
}
