/*
 * Converts child birthdays between raw yyyy-MM-dd text, Date, and display dd.MM.yyyy text, using
 * two SimpleDateFormat instances fixed to the UK locale.
 */
package ru.melvilor.dmbonus.mapper.child

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CabinetBirthdayMapper {

    private val rawSdf = SimpleDateFormat(CHILD_BIRTHDAY_RAW_PATTERN, Locale.UK)
    private val formattedSdf = SimpleDateFormat(CHILD_BIRTHDAY_FORMATTED_PATTERN, Locale.UK)

    fun fromRaw(date: String): Date? {
        // Bad input gives null instead of an exception: "2020-05-07" parses, but "07.05.2020"
        // gives null.
        return runCatching { rawSdf.parse(date) }.getOrNull()
    }

    fun raw(date: Date): String {
        return rawSdf.format(date)
    }

    fun formatted(date: Date): String {
        return formattedSdf.format(date)
    }

    companion object {
        private const val CHILD_BIRTHDAY_RAW_PATTERN = "yyyy-MM-dd"
        private const val CHILD_BIRTHDAY_FORMATTED_PATTERN = "dd.MM.yyyy"
    }

}
