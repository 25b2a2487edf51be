package ru.melvilor.dmbonus.utils

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

/**
 * Each market check also accepts its HMS flavor, so isHmsBuild can be true alongside one.
 */
fun BuildConfigProvider.isRuBuild(): Boolean = isRuFlavor(flavor = flavor)

fun BuildConfigProvider.isZooBuild(): Boolean = isZooFlavor(flavor = flavor)

fun BuildConfigProvider.isKzBuild(): Boolean = isKzFlavor(flavor = flavor)

fun BuildConfigProvider.isByBuild(): Boolean = isByFlavor(flavor = flavor)

fun BuildConfigProvider.isHmsBuild(): Boolean = isHmsFlavor(flavor = flavor)

fun BuildConfigProvider.isEsheBuild(): Boolean = isEsheFlavor(flavor = flavor)

/** The goods lists' site checks: Detsky Mir is every build but the Zoo and Eshe ones. */
fun BuildConfigProvider.isForDetmirs(): Boolean = !isZooBuild() && !isEsheBuild()

fun BuildConfigProvider.isForEshe(): Boolean = isEsheBuild()

/** The flavor checks in the form the catalog's shop-type delegates call them (Zoozavr is the Zoo build, Detsky Mir every other). */
fun isZooFlavor(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

fun isZoozavrFlavor(buildConfig: BuildConfigProvider): Boolean = buildConfig.isZooBuild()

fun isDetskyFlavor(buildConfig: BuildConfigProvider): Boolean = !buildConfig.isZooBuild()

/** The Zoo build's own look (light full-screen error with dark text). */
fun BuildConfigProvider.isAlternativeBuild(): Boolean = isZooBuild()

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

    /** The personal-data processing consent on sign-in: a BY requirement (see cabinet_terms_of_use_enter_phone_checkbox_by). */
    @JvmStatic
    fun isProcessingCheckRequired(buildConfig: BuildConfigProvider): Boolean = buildConfig.isByBuild()

    /** The full-screen error's button: primary on the Zoo build's light screen, amethyst elsewhere. */
    @JvmStatic
    fun isPrimaryFillBuild(buildConfig: BuildConfigProvider): Boolean = buildConfig.isAlternativeBuild()
}
