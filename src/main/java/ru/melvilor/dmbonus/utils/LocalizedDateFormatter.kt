/*
 * Formats dates in the Russian locale, with month names from R.array.months in place of the
 * locale's own. The init block builds one SimpleDateFormat, and format puts each caller's pattern
 * into it.
 */
package ru.melvilor.dmbonus.utils

import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class LocalizedDateFormatter(resManager: ResourceProvider) {

    val dateFormat: SimpleDateFormat

    init {
        val dateFormatSymbols = DateFormatSymbols.getInstance(LocaleUtils.getRussianLocale())
        dateFormatSymbols.months = resManager.getStringArray(R.array.months)
        dateFormat = DateFormat.getDateInstance(DateFormat.FULL, LocaleUtils.getRussianLocale()) as SimpleDateFormat
        dateFormat.dateFormatSymbols = dateFormatSymbols
    }

    /**
     * applyPattern changes the one shared formatter, so each call's pattern stays in place until
     * the next call replaces it.
     */
    fun format(pattern: String, date: Date): String {
        dateFormat.applyPattern(pattern)
        return dateFormat.format(date)
    }

}
