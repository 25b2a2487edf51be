/*
 * Limits a DatePicker to dates from about seventeen years ago up to now, and lowers the minimum to
 * the given calendar's date when that date is earlier.
 */
package ru.melvilor.dmbonus.children.edit

import android.widget.DatePicker
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerConfigurator(
    private val fragment: EditChildFragment,
    private val calendar: Calendar,
) : (DatePicker) -> Unit {
    override fun invoke(picker: DatePicker) {
        // One captured instant serves as both the upper bound and the start of the seventeen-year
        // count.
        val maxDate = Date()
        picker.maxDate = maxDate.time
        val locale = Locale("ru", "RU")
        val minCalendar = Calendar.getInstance(
            Locale.getAvailableLocales().firstOrNull { it == locale } ?: Locale.getDefault()
        )
        minCalendar.time = maxDate
        // Earliest allowed date: 17 years back plus one day, unless the given date is earlier
        minCalendar.add(Calendar.YEAR, -17)
        minCalendar.add(Calendar.DAY_OF_YEAR, 1)
        // If the stored date lies twenty years back, it becomes the minimum, so an existing
        // birthday stays selectable.
        picker.minDate = minOf(minCalendar.timeInMillis, calendar.timeInMillis)
    }
}
