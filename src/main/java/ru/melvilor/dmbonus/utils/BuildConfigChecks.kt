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
