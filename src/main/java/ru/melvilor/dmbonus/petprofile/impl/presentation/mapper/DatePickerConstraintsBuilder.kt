/*
 * Configures a Material date picker builder so that only dates inside a window measured back from
 * the current date can be chosen, and returns the same builder so the call can be chained.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import ru.melvilor.dmbonus.utils.time.DateUtils2

// Limits the picker to dates between the given numbers of years before today.
internal class DatePickerConstraintsBuilder(
    private val receiver: PetsEditorMapper,
) : (Int, Int, MaterialDatePicker.Builder<*>) -> MaterialDatePicker.Builder<*> {
    /**
     * The first argument sets the earlier bound and the second the later one; with 20 and 0 the
     * window runs from twenty years ago to today.
     */
    override fun invoke(
        incomeMaxYearAgo: Int,
        incomeMinYearAgo: Int,
        picker: MaterialDatePicker.Builder<*>
    ): MaterialDatePicker.Builder<*> {
        val currentDate = DateUtils2.getRussianCalendar()
        // Each shifted calendar starts from the instant in currentDate, so both bounds come from
        // one reading of the clock and currentDate stays unchanged.
        val shiftedToMax = DateUtils2.getRussianCalendar().apply {
            timeInMillis = currentDate.timeInMillis
            add(Calendar.YEAR, -incomeMaxYearAgo)
        }
        val minDate = shiftedToMax.timeInMillis
        val shiftedToMin = DateUtils2.getRussianCalendar().apply {
            timeInMillis = currentDate.timeInMillis
            add(Calendar.YEAR, -incomeMinYearAgo)
        }
        val maxDate = shiftedToMin.timeInMillis
        // Start and end bound the range the calendar shows, and the validators then check each day
        // against the same two instants.
        val calendarConstraints = CalendarConstraints.Builder().run {
            setStart(minDate)
            setEnd(maxDate)
            val anyDateValidators = listOf(
                DateValidatorPointForward.from(minDate),
                DateValidatorPointBackward.before(maxDate)
            )
            // allOf accepts a date only if both validators accept it.
            setValidator(CompositeDateValidator.allOf(anyDateValidators))
        }.build()
        // The builder passed in is changed in place and returned.
        picker.setCalendarConstraints(calendarConstraints)
        return picker
    }
}
