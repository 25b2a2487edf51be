/*
 * Formats prices as strings through FormatUtils and wraps them in the price_format string when a
 * currency is wanted. A caller must set the shared contextRef first: while it is unset or its
 * context has been collected, every price method returns an empty string. formatDate returns an
 * empty string while dateFormat is null. The Int, Double and BigDecimal overloads all convert to
 * BigDecimal and end in formatPriceWithCurrency.
 */
package ru.melvilor.dmbonus.utils

import android.content.Context
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import ru.melvilor.dmbonus.zoo.R

object PriceFormatter {

    var dateFormat: SimpleDateFormat? = null
    var contextRef: WeakReference<Context>? = null

    fun formatDoublePrice(price: Double?): String {
        // The amount alone (bonuses), zero for null; "" without a context, as the currency forms.
        return contextRef?.get()?.let { formatPriceDecimal(price?.toBigDecimal() ?: BigDecimal.ZERO) } ?: ""
    }

    fun formatPriceWithCurrency(price: BigDecimal?): String {
        return contextRef?.get()?.let {
            when(price) {
                // A null price shows as a zero amount with currency rather than as an empty
                // string.
                null -> it.getString(R.string.price_format, formatPriceDecimal(BigDecimal.ZERO))
                else -> it.getString(R.string.price_format, formatPriceDecimal(price))
            }
        } ?: ""
    }

    /** The price with its currency, whatever number type the caller holds. */
    fun formatPrice(price: BigDecimal?): String = formatPriceWithCurrency(price)

    fun formatPrice(price: Double?): String = formatDoubleWithCurrency(price)

    fun formatPrice(price: Int?): String = formatIntegerWithCurrency(price)

    fun format(price: BigDecimal?): String = formatPriceWithCurrency(price)

    fun format(price: Double?): String = formatDoubleWithCurrency(price)

    fun format(price: Int?): String = formatIntegerWithCurrency(price)

    /**
     * Double.toBigDecimal goes through the double's decimal string, so 0.1 stays 0.1 rather than
     * its binary expansion.
     */
    fun formatDoubleWithCurrency(price: Double?): String {
        return when (price) {
            null -> formatPriceWithCurrency(null)
            else -> formatPriceWithCurrency(price.toBigDecimal())
        }
    }

    fun formatPriceDecimal(price: BigDecimal): String {
        return when {
            // Any positive fractional part picks decimalFormat: 12.5 leaves 0.5. 12.00 leaves 0
            // and goes to integerFormat, which every domain branch uses.
            price.remainder(BigDecimal.ONE).toDouble() > 0.0 -> FormatUtils.decimalFormat.format(price)
            else -> when (AppConfig.defaultDomain) {
                AppConfig.SiteDomain.BY.value -> FormatUtils.integerFormat.format(price)
                AppConfig.SiteDomain.KZ.value -> FormatUtils.integerFormat.format(price)
                else -> FormatUtils.integerFormat.format(price)
            }
        }
    }

    fun formatIntegerWithCurrency(price: Int?): String {
        return when (price) {
            null -> formatPriceWithCurrency(null)
            else -> formatPriceWithCurrency(price.toBigDecimal())
        }
    }

    fun formatDate(date: Long): String {
        return dateFormat?.format(Date(date)) ?: ""
    }

}
