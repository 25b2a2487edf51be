/*
 * Builds a cabinet list row for a child, with an age text taken from the raw birthday. formatAge
 * parses the birthday through CabinetBirthdayMapper and uses the years plural when at least one
 * full year has passed, or the months plural otherwise. If the birthday can't be parsed, the age
 * text is empty.
 */
package ru.melvilor.dmbonus.mapper.child

import android.app.Application
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.melvilor.dmbonus.model.domain.cabinet.child.Child
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem

class CabinetChildListItemMapper(
    private val app: Application,
    private val birthdayMapper: CabinetBirthdayMapper
) {
    fun fromChild(child: Child, onClick: () -> Unit): CabinetListItem.State {
        // The arguments are positional: the fourth is null and the fifth is the raw birthday
        // string, not the formatted one.
        return CabinetListItem.State(
            child.id,
            child.name,
            formatAge(child),
            null,
            child.birthday,
            onClick
        )
    }

    private fun formatAge(child: Child): String {
        return birthdayMapper.fromRaw(child.birthday)?.let { birthday ->
            val years = getYearsDiff(birthday)
            // Example: born 2023-03-10 with today 2024-02-01 gives 0 years, so the months path
            // gives (2024*12+1)-(2023*12+2)=11, and since day 10 > 1 the result is 10 months.
            if (years > 0) {
                // The count picks the plural form, and the same number as a string fills the
                // template's placeholder.
                app.resources.getQuantityString(
                    R.plurals.child_years,
                    years,
                    years.toString()
                )
            } else {
                val months = getMonthsDiff(birthday)
                app.resources.getQuantityString(
                    R.plurals.child_months,
                    months,
                    months.toString()
                )
            }
        } ?: ""
    }

    private fun getYearsDiff(birthdayDate: Date): Int {
        // Prefer the ru_RU locale when the device supports it
        val birthdayLocale = Locale("ru", "RU")
        val birthday = Calendar.getInstance(
            Locale.getAvailableLocales().firstOrNull { it == birthdayLocale } ?: Locale.getDefault()
        )
        birthday.time = birthdayDate

        val nowLocale = Locale("ru", "RU")
        val now = Calendar.getInstance(
            Locale.getAvailableLocales().firstOrNull { it == nowLocale } ?: Locale.getDefault()
        )
        now.time = Date()

        // The year difference drops by one when this year's birthday hasn't come yet. For example,
        // born 2015-08-20 with today 2024-08-19 gives 9, then the same month with day 20 > 19
        // gives 8.
        val diff = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
        return if (birthday.get(Calendar.MONTH) > now.get(Calendar.MONTH)
            || birthday.get(Calendar.MONTH) == now.get(Calendar.MONTH) && birthday.get(Calendar.DAY_OF_MONTH) > now.get(Calendar.DAY_OF_MONTH)
        ) {
            diff - 1
        } else {
            diff
        }
    }

    private fun getMonthsDiff(birthdayDate: Date): Int {
        // Prefer the ru_RU locale when the device supports it
        val birthdayLocale = Locale("ru", "RU")
        val birthday = Calendar.getInstance(
            Locale.getAvailableLocales().firstOrNull { it == birthdayLocale } ?: Locale.getDefault()
        )
        birthday.time = birthdayDate

        val nowLocale = Locale("ru", "RU")
        val now = Calendar.getInstance(
            Locale.getAvailableLocales().firstOrNull { it == nowLocale } ?: Locale.getDefault()
        )
        now.time = Date()

        // Counting year*12+month crosses year boundaries correctly, and the 0-based Calendar.MONTH
        // cancels out in the subtraction.
        val diff = now[Calendar.YEAR] * 12 + now[Calendar.MONTH] - birthday[Calendar.YEAR] * 12 - birthday[Calendar.MONTH]
        // A month only counts once today's day of the month has reached the birthday's day.
        return if (birthday.get(Calendar.DAY_OF_MONTH) > now.get(Calendar.DAY_OF_MONTH)) {
            diff - 1
        } else {
            diff
        }
    }

}
