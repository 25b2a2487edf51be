/*
 * Formats a Price as a plain decimal string for Google Pay: there is no grouping, the separator is
 * a dot, and two decimals appear only when the amount has a fractional part; a null price.price
 * gives null.
 */
package ru.melvilor.dmbonus.model.converter.googlepay

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.Format
import java.text.NumberFormat
import java.util.Locale

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

class GooglePayPriceConverter {

    private val formatter = createFormatter()
    /**
     * Both formatters keep NumberFormat's default cap of three fraction digits. So 12.5 gives
     * "12.50", 12.00 has a zero remainder and gives "12", and 12.3456 rounds to "12.346".
     */
    private val fractionFormatter = createFormatter(minFractionNumbers = 2)

    private fun createFormatter(minFractionNumbers: Int = 0): Format {
        return NumberFormat.getInstance(Locale.UK).apply {
            this as DecimalFormat
            isGroupingUsed = false
            decimalFormatSymbols = decimalFormatSymbols.apply {
                decimalSeparator = '.'
            }
            if (minFractionNumbers > 0) {
                minimumFractionDigits = minFractionNumbers
            }
        }
    }

    fun fromPrice(price: Price): String? {
        return price.price?.let { value ->
            if (value.remainder(BigDecimal.ONE).toDouble() > 0) {
                fractionFormatter.format(value)
            } else {
                formatter.format(value)
            }?.replace(oldChar = ',', newChar = '.')
        }
    }
}
