/*
 * Limits a Material date picker to a window of years around today. From the start and end year
 * offsets it computes both bounds from one current moment, then applies them as the calendar's
 * range and as a composite day validator on the builder it was given.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import ru.melvilor.dmbonus.utils.time.DateUtils2
import java.util.Calendar

internal class CalendarConstraintsInitializer(
    private val mapper: PetVaccinationMapper
) : Function3<Int, Int, MaterialDatePicker.Builder<Long>, MaterialDatePicker.Builder<Long>> {

    override fun invoke(
        startYears: Int,
        endYears: Int,
        builder: MaterialDatePicker.Builder<Long>
    ): MaterialDatePicker.Builder<Long> {
        // Both bounds are offsets from this one instant, so they stay consistent with each other.
        val today = DateUtils2.getRussianCalendar()

        val calendar = DateUtils2.getRussianCalendar().apply {
            timeInMillis = today.timeInMillis
            // With startYears of -3 and today being a day in year Y, startDate is the same day and
            // time in year Y-3, because negative offsets move backwards.
            add(Calendar.YEAR, startYears)
        }
        val startDate = calendar.timeInMillis

        val endDateCalendar = DateUtils2.getRussianCalendar().apply {
            timeInMillis = today.timeInMillis
            add(Calendar.YEAR, endYears)
        }
        val endDate = endDateCalendar.timeInMillis

        val forwardValidator = DateValidatorPointForward.from(startDate)
        // Through allOf, a day is enabled only when both validators accept it: the forward
        // validator accepts days from startDate on, and the backward validator accepts days up to
        // endDate.
        val backwardValidator = DateValidatorPointBackward.before(endDate)

        val calendarValidator = CalendarConstraints.Builder()
            .setStart(startDate)
            .setEnd(endDate)
            .setValidator(CompositeDateValidator.allOf(listOf(forwardValidator, backwardValidator)))

        // setStart and setEnd set the range of months the picker offers, while the validator
        // disables single days inside those months.
        return builder.setCalendarConstraints(calendarValidator.build())
    }
}
