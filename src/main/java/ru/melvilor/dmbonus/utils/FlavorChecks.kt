/*
 * Matches a flavor name string against the Flavor values. Each region check accepts both its plain
 * and its HMS name, so "ru" and "ruHms" both count as RU. The BuildConfigProvider extensions pass
 * the build's flavor into these checks, and the FlavorChecks object repeats five of them as static
 * calls.
 */
package ru.melvilor.dmbonus.utils

/**
 * Comparison is exact and case-sensitive, so "RU" matches nothing.
 */
fun isRuFlavor(flavor: String): Boolean = flavor == Flavor.RU.value || flavor == Flavor.RuHMS.value

fun isZooFlavor(flavor: String): Boolean = flavor == Flavor.ZOO.value || flavor == Flavor.ZooHMS.value

/** isZooFlavor(flavor) in the property form the goods card reads. */
val String.isZooFlavor: Boolean @JvmName("zooFlavor") get() = isZooFlavor(this)

fun isKzFlavor(flavor: String): Boolean = flavor == Flavor.KZ.value ||
    flavor == Flavor.KzHMS.value

fun isByFlavor(flavor: String): Boolean =
    flavor == Flavor.BY.value || flavor == Flavor.ByHMS.value

/**
 * Only this check cuts across regions: any of the five HMS names matches, including esheHms, and
 * no plain name does.
 */
fun isHmsFlavor(flavor: String): Boolean = flavor == Flavor.RuHMS.value
        || flavor == Flavor.KzHMS.value
        || flavor == Flavor.ByHMS.value
        || flavor == Flavor.ESHE_HMS.value
        || flavor == Flavor.ZooHMS.value

/**
 * "esheHms" passes both this check and the HMS one.
 */
fun isEsheFlavor(flavor: String): Boolean = flavor == Flavor.ESHE.value || flavor == Flavor.ESHE_HMS.value

/** The flavor name checks in the form their callers use. */
object FlavorChecks {
    @JvmStatic
    fun isRuFlavor(flavor: String): Boolean = ru.melvilor.dmbonus.utils.isRuFlavor(flavor)

    @JvmStatic
    fun isZooFlavor(flavor: String): Boolean = ru.melvilor.dmbonus.utils.isZooFlavor(flavor)

    @JvmStatic
    fun isKzFlavor(flavor: String): Boolean = ru.melvilor.dmbonus.utils.isKzFlavor(flavor)

    @JvmStatic
    fun isByFlavor(flavor: String): Boolean = ru.melvilor.dmbonus.utils.isByFlavor(flavor)

    @JvmStatic
    fun isEsheFlavor(flavor: String): Boolean = ru.melvilor.dmbonus.utils.isEsheFlavor(flavor)
}
