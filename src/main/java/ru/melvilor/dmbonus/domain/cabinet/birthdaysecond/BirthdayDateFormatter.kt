/*
 * Converts between Date and text in ISO yyyy-MM-dd and dotted dd.MM.yyyy forms, with one shared
 * formatter per pattern; only ISO text can be parsed back into a Date.
 */
package ru.melvilor.dmbonus.domain.cabinet.birthdaysecond

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BirthdayDateFormatter {

    private val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
    private val dotFormat = SimpleDateFormat("dd.MM.yyyy", Locale.UK)

    fun formatDotDate(date: Date): String {
        return dotFormat.format(date)
    }

    fun parseIsoDate(date: String): Date? {
        // Any parse exception becomes null instead of propagating to the caller.
        val parsedDate = runCatching { isoFormat.parse(date) }.getOrNull()
        return parsedDate
    }

    fun formatIsoDate(date: Date): String {
        return isoFormat.format(date)
    }

}
