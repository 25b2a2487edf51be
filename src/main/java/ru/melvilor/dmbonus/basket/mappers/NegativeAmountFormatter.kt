/*
 * Gives a positive amount a leading minus sign before the currency string from PriceFormatter. For
 * example, 150 becomes "-" followed by the formatted 150.
 */
package ru.melvilor.dmbonus.basket.mappers

import java.math.BigDecimal
import java.util.Locale
import ru.melvilor.dmbonus.utils.PriceFormatter

object NegativeAmountFormatter {
    const val defaultValueA = 0
    const val defaultValueB = 0

    @JvmStatic
    fun formatNegativeAmount(decimal: BigDecimal?): String? {
        // The test compares as a double, so zero, negative and null input all return null.
        return if (decimal != null && decimal.toDouble() > defaultValueA) {
            val format = "-%s"
            String.format(Locale.getDefault(), format, PriceFormatter.formatPriceWithCurrency(decimal))
        } else {
            null
        }
    }
}
