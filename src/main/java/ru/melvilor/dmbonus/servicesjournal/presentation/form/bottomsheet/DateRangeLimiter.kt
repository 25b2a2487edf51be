/*
 * Sets a date picker's minimum and maximum dates from a form field's bounds. Both bounds are
 * parsed with the field's own format through the view model's form mapper. A bound that fails to
 * parse leaves that limit of the picker unchanged.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet

import android.widget.DatePicker
import java.util.Calendar
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper

class DateRangeLimiter(
    private val viewModel: ServicesFormViewModel,
    private val formItem: ServicesFormMapper.ServicesFormFieldItemValue,
    private val dateFormat: String
) : (DatePicker, Calendar) -> Unit {

    override fun invoke(datePicker: DatePicker, calendar: Calendar) {
        val minDate = viewModel.formMapper.parseDate(
            formItem.item.minValue,
            dateFormat
        )
        val maxDate = viewModel.formMapper.parseDate(
            formItem.item.maxValue,
            dateFormat
        )

        minDate?.let {
            datePicker.minDate = minDate.time
        }
        maxDate?.let {
            datePicker.maxDate = maxDate.time
        }
    }
}
