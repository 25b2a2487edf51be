/*
 * Parses a nullable string into a Calendar, trying a date-and-time pattern and then a date-only
 * one in the default locale; text matching neither yields null.
 */
package ru.jalladex.sigma.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Tries date with time first, then date only
internal fun String?.parseDate(): Calendar? {
    return try {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        // A null receiver returns null from the whole function here, so the date-only fallback
        // never runs.
        val date = this?.let { sdf.parse(it) } ?: return null

        calendar.apply {
            time = date
        }
    } catch (e: Exception) {
        try {
            val calendar = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = this?.let { sdf.parse(it) } ?: return null

            calendar.apply {
                time = date
            }
        } catch (e: Exception) {
            null
        }
    }
}
