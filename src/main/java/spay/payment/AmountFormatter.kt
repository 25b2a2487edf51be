package spay.payment

import spay.sdk.R

/**
 * Formatter for amount values with currency
 */
internal object AmountFormatter {
    
    /**
     * Returns the value, or 0 when it is null
     */
    fun Int?.toIntOrZero(): Int = this ?: 0
    
    /**
     * Formats an amount given in minor units: a comma before the last two digits,
     * spaces between groups of thousands, a trailing ",00" dropped
     */
    fun formatAmount(amount: Long): String {
        // The sign is stripped from the digits and passed separately to the final call.
        val minus = amount < 0
        var rub = amount.toString().removePrefix("-")
        var counter = 0
        
        when {
            // Two digits are all minor units. Example: 45 becomes "0,45".
            rub.length == 2 && amount != 0L -> rub = "0,$rub"
            rub.length > 2 && amount != 0L -> {
                // The comma goes before the last two digits. Example: 123456 becomes "1234,56",
                // then the loop below gives "1 234,56".
                rub = rub.replaceRange(rub.length - 2, rub.length - 2, ",")
                (rub.length - 4 downTo 0).forEach { index ->
                    counter++
                    if (counter != 0 && counter%3 == 0 && index != 0) {
                        // Walking right to left keeps the indices of digits not yet visited valid
                        // after each insertion.
                        rub = rub.replaceRange(index, index, " ")
                    }
                }
                // A whole amount drops ",00". Example: 100000 becomes "1 000,00", then "1 000".
                if (rub[rub.length - 1] == '0' && rub[rub.length - 2] == '0') {
                    rub = rub.removeRange(rub.length - 3, rub.length)
                }
            }
            amount == 0L -> return "0"
            else -> rub = "0,0$rub"
        }
        
        return androidx.compose.runtime.changelist.j.b(rub, minus)
    }
    
    /**
     * Wraps the formatted amount and [currency] into the currency pattern resource
     */
    fun formatCurrency(amount: Long, currency: String): Resource {
        return Resource(
            R.string.spay_currency_pattern,
            listOf(formatAmount(amount), currency)
        )
    }
}
