/*
 * Turns one date field's settings into a no-argument click action; each call hands them to
 * PetsEditorMapper.onClickShowCalendar.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import java.util.Date

internal class CalendarShowActionCopy(
    private val label: String,
    private val hint: String,
    private val mapper: PetsEditorMapper,
    private val datePickerConfigurator: DayCalendarClickRef,
    private val dateSelectionHandler: ShowCalendarClickRef,
    private val minDate: Date,
    private val maxDate: Date,
) : () -> Unit {
    /**
     * The parameter names differ from the field names: label goes in as dateType and hint as
     * title, while the date bounds pass through unchanged.
     */
    override fun invoke() = PetsEditorMapper.onClickShowCalendar(
        dateType = label,
        title = hint,
        mapper = mapper,
        datePickerConfigurator = datePickerConfigurator,
        dateSelectionHandler = dateSelectionHandler,
        minDate = minDate,
        maxDate = maxDate,
    )
}
