/*
 * Turns a delivery date string into a label for the favorite delivery block. The string is parsed
 * with the source pattern, then shown as a "today" or "tomorrow" resource string or as a short
 * date. Both formatters use the Russian locale, and parse reads short-date text back into a Date.
 */
package ru.melvilor.dmbonus.product.ui.favoritedeliveryitem

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import ru.melvilor.dmbonus.utils.RelativeDay
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.utils.LocaleUtils
import ru.melvilor.dmbonus.zoo.R

class FavoriteDeliveryFormatter(private val context: Context) {

    private val favoriteDeliveryDateSourceFormatter =
        SimpleDateFormat(context.getString(R.string.delivery_source_date_time), LocaleUtils.getRussianLocale())
    private val favoriteDeliveryDateTargetFormatter =
        SimpleDateFormat(context.getString(R.string.short_date_format), LocaleUtils.getRussianLocale())

    /**
     * Null or empty input gives an empty string; text not matching the source pattern makes
     * SimpleDateFormat.parse throw ParseException, which is not caught here.
     */
    fun formatDateString(dateString: String?) =
        if (dateString.isNullOrEmpty()) "" else formatDate(favoriteDeliveryDateSourceFormatter.parse(dateString))


    private fun formatDate(date: Date?): String {
        date?.let {
            return when (DateUtils2.getRelativeDay(date, null)) {
                RelativeDay.TODAY -> context.getString(R.string.favorite_delivery_method_today)
                RelativeDay.TOMORROW -> context.getString(R.string.favorite_delivery_method_tomorrow)
                // Any other relative day falls to the else branch and gives an empty string.
                RelativeDay.OTHER_DAY -> favoriteDeliveryDateTargetFormatter.format(it)
                else -> ""
            }
        }
        return ""
    }


    /**
     * A null argument, or a null parse result, yields the current date and time.
     */
    @Throws(ParseException::class)
    fun parse(date: String?) = if (date == null) Date() else favoriteDeliveryDateTargetFormatter.parse(date) ?: Date()

}
