/*
 * Turns delivery dates into short display text: formatDate shows today or tomorrow as localized
 * words and any other day in the short pattern, and formatDateString first parses the source
 * pattern. Both SimpleDateFormat fields are built once per instance from string resources and the
 * provider's locale.
 */
package ru.melvilor.dmbonus.ui.product.favoritedeliveryitem

import android.content.Context

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import ru.melvilor.dmbonus.utils.DeliveryDayType
import ru.melvilor.dmbonus.utils.LocaleProvider
import ru.melvilor.dmbonus.utils.time.DateDayResolver
import ru.melvilor.dmbonus.zoo.R

class FavoriteDeliveryFormatter(private val context: Context) {
    private val favoriteDeliveryDateSourceFormatter = SimpleDateFormat(context.getString(R.string.delivery_source_date_time), LocaleProvider.locale())
    private val favoriteDeliveryDateTargetFormatter = SimpleDateFormat(context.getString(R.string.short_date_format), LocaleProvider.locale())

    fun formatDate(date: Date?): String =
        if (date != null) {
            // A null date, or any day type other than the three handled ones, yields an empty
            // string.
            when (DateDayResolver.resolve(date)) {
                DeliveryDayType.TODAY -> context.getString(R.string.favorite_delivery_method_today)
                DeliveryDayType.TOMORROW -> context.getString(R.string.favorite_delivery_method_tomorrow)
                DeliveryDayType.OTHER_DAY -> favoriteDeliveryDateTargetFormatter.format(date)
                else -> ""
            }
        } else {
            ""
        }

    fun formatDateString(dateString: String?): String = if (dateString.isNullOrEmpty())
        ""
    else {
        // A non-empty string that doesn't match the source pattern makes parse throw
        // ParseException.
        formatDate(favoriteDeliveryDateSourceFormatter.parse(dateString)!!)
    }

    // Parses a date in the short target format; falls back to the current date
    @Throws(ParseException::class)
    fun parse(date: String?): Date = date?.let { favoriteDeliveryDateTargetFormatter.parse(it) } ?: Date()
}
