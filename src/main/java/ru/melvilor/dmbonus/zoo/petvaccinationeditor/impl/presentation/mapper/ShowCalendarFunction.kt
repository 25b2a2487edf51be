/*
 * Builds date picker arguments each time it is invoked and hands them to onDateSelected. The
 * initial date is selectedDate when one is given, the allowed range runs from three years before
 * today to three years after, and both constraint initializers travel along with the tag.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

import com.google.android.material.datepicker.MaterialDatePicker
import ru.melvilor.dmbonus.navigation.common.api.model.DatePickerArgs
import ru.melvilor.dmbonus.utils.time.DateUtils2
import java.util.Calendar
import java.util.Date

class ShowCalendarFunction(
    private val mapper: PetVaccinationMapper,
    private val constraintsInitializer: Function3<Int, Int, MaterialDatePicker.Builder<Long>, MaterialDatePicker.Builder<Long>>,
    private val tag: String,
    private val onDateSelected: Function1<DatePickerArgs, Unit>,
    private val selectedDate: Date?
) : Function0<Unit> {

    // Without a selected date the calendar opens three years back
    override fun invoke() = onDateSelected.invoke(
        DatePickerArgs(
            selectedDate?.let { DateUtils2.getRussianCalendar().apply { time = it } }
                ?: DateUtils2.getRussianCalendar().apply { add(Calendar.YEAR, BIRTH_YEARS_OFFSET) },
            BIRTH_YEARS_OFFSET,
            END_YEARS_OFFSET,
            CalendarConstraintsInitializer(mapper),
            constraintsInitializer,
            tag
        )
    )

    /**
     * These are year offsets from the moment of each invoke: if today is in year Y, the range runs
     * from year Y-3 to year Y+3.
     */
    private companion object {

        const val BIRTH_YEARS_OFFSET = -3
        const val END_YEARS_OFFSET = 3
    }
}
