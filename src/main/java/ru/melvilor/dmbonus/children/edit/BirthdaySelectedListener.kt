/*
 * Turns a picked year, month and day into a Calendar, stores it on the fragment's view model as an
 * ISO date string, then refreshes the birthday field and save button.
 */
package ru.melvilor.dmbonus.children.edit

import java.util.Calendar
import java.util.Locale

/**
 * Birthday selection listener
 */
class BirthdaySelectedListener(
    private val fragment: EditChildFragment,
) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        val viewModel = fragment.viewModel
        val locale = Locale("ru", "RU")
        val calendar = Calendar.getInstance(
            Locale.getAvailableLocales().firstOrNull { it == locale } ?: Locale.getDefault()
        )
        // The month goes in zero-based, so 0 is January, and the time of day stays at the current
        // time.
        calendar.set(year, month, day)

        viewModel.birthday = viewModel.birthdayMapper.formatIsoDate(calendar.time)
        viewModel.updateBirthdayField()
        viewModel.updateSaveButton()
    }
}
