@file:JvmName("BigDecimalExtKt")

package ru.melvilor.dmbonus.ext

import java.math.BigDecimal
import ru.melvilor.dmbonus.utils.PriceFormatter

inline fun BigDecimal.toFormattedString() = PriceFormatter.formatPriceWithCurrency(this)

/**
 * Null becomes BigDecimal.ZERO, so arithmetic needs no null checks.
 */
inline fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO
