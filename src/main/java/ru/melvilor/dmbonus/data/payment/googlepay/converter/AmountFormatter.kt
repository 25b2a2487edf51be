/*
 * Builds locale-independent DecimalFormat instances for amounts, with a dot separator and no
 * grouping; formatCents forces two fraction digits.
 */
package ru.melvilor.dmbonus.data.payment.googlepay.converter

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class AmountFormatter {

    val formatWhole: DecimalFormat = createFormat(0)
    val formatCents: DecimalFormat = createFormat(2)

    companion object {

        @JvmStatic
        fun createFormat(fractionDigits: Int): DecimalFormat =
            (NumberFormat.getInstance(Locale.UK) as DecimalFormat).apply {
                isGroupingUsed = false
                decimalFormatSymbols = decimalFormatSymbols.apply {
                    decimalSeparator = '.'
                }
                // With zero, the UK defaults stay in place, so formatWhole renders 1234.5 as
                // "1234.5", not "1234".
                if (fractionDigits > 0) minimumFractionDigits = fractionDigits
            }
    }
}
