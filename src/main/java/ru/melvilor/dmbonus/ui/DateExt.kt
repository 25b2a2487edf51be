/*
 * Turns a date into a delivery label: a fixed string for today or tomorrow, otherwise the
 * formatter's output with its first letter capitalized.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import android.text.format.DateUtils
import ru.melvilor.dmbonus.ext.isTomorrow
import java.util.Date
import java.util.Locale
import ru.melvilor.dmbonus.utils.FormatUtils

fun Date.asDelivery(
    context: Context,
    formatter: (Date) -> String = FormatUtils::formatOrderDateAndDay
): String = when {
    DateUtils.isToday(time) -> context.getString(R.string.delivery_today_clear)
    // Checked only after the today case, so a date that is today never reaches this branch.
    isTomorrow() -> context.getString(R.string.delivery_tomorrow_clear)
    else -> {
        val formatted = formatter(this)
        // Use the Russian locale when the device provides it, otherwise the default one
        val russianLocale = Locale("ru", "RU")
        val locale = Locale.getAvailableLocales().firstOrNull { it == russianLocale } ?: Locale.getDefault()
        // Only the first character changes case, using the locale chosen above.
        formatted.capitalize(locale)
    }
}
