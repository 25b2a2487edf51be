@file:JvmName("BigDecimalExtKt")

package ru.melvilor.dmbonus.ext

import java.math.BigDecimal
import ru.melvilor.dmbonus.utils.PriceFormatter

inline fun BigDecimal.toFormattedString() = PriceFormatter.formatPriceWithCurrency(this)

/**
 * Null becomes BigDecimal.ZERO, so arithmetic needs no null checks.
 */
inline fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

/** A price in roubles and kopecks: two places, half up; null is zero. */
fun BigDecimal?.toPriceDecimal(): BigDecimal = orZero().setScale(2, java.math.RoundingMode.HALF_UP)
