/*
 * Narrows a Material date picker to a window of dates counted back from today. It takes two year
 * offsets and a builder, computes both bounds from one reading of the current time, and returns
 * the same builder with the constraints attached. Example: offsets 100 and 18 allow dates from 100
 * years ago up to 18 years ago.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import ru.melvilor.dmbonus.utils.time.DateUtils2

/**
 * Ограничивает выбор даты в DatePicker.
 * [startYearsAgo] - сколько лет назад от текущей даты начинается диапазон
 * [endYearsAgo] - сколько лет назад от текущей даты заканчивается диапазон
 */
internal class DatePickerConfigurer : Function3<Int, Int, MaterialDatePicker.Builder<*>, MaterialDatePicker.Builder<*>> {

    override operator fun invoke(
        startYearsAgo: Int,
        endYearsAgo: Int,
        builder: MaterialDatePicker.Builder<*>
    ): MaterialDatePicker.Builder<*> {
        val today = DateUtils2.getRussianCalendar()
        
        // Each bound copies the instant from today before shifting, so both offsets count from the
        // same moment; from comes before to only when startYearsAgo is larger than endYearsAgo.
        val fromCalendar = DateUtils2.getRussianCalendar().apply {
            timeInMillis = today.timeInMillis
            add(Calendar.YEAR, -startYearsAgo)
        }
        val from = fromCalendar.timeInMillis
        
        val toCalendar = DateUtils2.getRussianCalendar().apply {
            timeInMillis = today.timeInMillis
            add(Calendar.YEAR, -endYearsAgo)
        }
        val to = toCalendar.timeInMillis

        // A date can be picked only when both validators accept it, which leaves just the days
        // between from and to enabled.
        val dateValidatorPointForward = DateValidatorPointForward.from(from)
        val dateValidator = DateValidatorPointBackward.before(to)
        val compositeDateValidator = CompositeDateValidator.allOf(
            listOf(dateValidatorPointForward, dateValidator)
        )
        // Start and end limit which months the picker shows, and the validator disables the days
        // outside the window within those months.
        val calendarConstraints = CalendarConstraints.Builder()
            .setStart(from)
            .setEnd(to)
            .setValidator(compositeDateValidator)
            .build()

        return builder.setCalendarConstraints(calendarConstraints)
    }
}
