/*
 * On each change event, rebuilds the birthday calendar from the view model's ISO birthday string
 * and publishes it through birthdayCalendar.
 */
package ru.melvilor.dmbonus.children.edit

import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarUpdateObserver(private val target:ChildEditViewModel): Observer<Unit> {
    override fun onChanged(newValue: Unit) {
        val data = target.birthdayCalendar
        val date = target.birthdayMapper.parseIsoDate(target.birthday)
        val locale = Locale("ru", "RU")
        // Prefer the Russian locale when the device supports it
        val calendarLocale = Locale.getAvailableLocales().firstOrNull { it == locale } ?: Locale.getDefault()
        val calendar = Calendar.getInstance(calendarLocale)
        // If the birthday fails to parse and gives null, the calendar falls back to the current
        // date.
        calendar.time = date ?: Date()
        data.value = calendar
        // The value is cleared right after it is set, so the holder does not keep the calendar.
        data.value = null
    }
}
