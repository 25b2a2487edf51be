/*
 * Builds a FULL-style date format for the Russian locale whose month names are replaced by a
 * string array resource. Dates formatted with dateFormat then use those names.
 */
package ru.melvilor.dmbonus.favoritescategories.utils

import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import ru.melvilor.dmbonus.utils.LocaleUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PrepositionalDateFormatter(
    resManager: ResourceProvider
) {

    val dateFormat: SimpleDateFormat

    init {
        val symbols = DateFormatSymbols.getInstance(LocaleUtils.getRussianLocale())
        symbols.months = resManager.getStringArray(R.array.favorites_categories_prepositional_months)
        // The factory result is cast to SimpleDateFormat so the custom symbols can be set. The
        // cast throws if the platform returns another DateFormat type.
        dateFormat = (DateFormat.getDateInstance(DateFormat.FULL, LocaleUtils.getRussianLocale()) as SimpleDateFormat)
            .apply {
                dateFormatSymbols = symbols
            }
    }
}
