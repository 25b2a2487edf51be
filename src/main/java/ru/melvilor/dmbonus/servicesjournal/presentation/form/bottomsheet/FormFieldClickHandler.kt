/*
 * Handles a tap on a single form field. A date field with a non-empty format opens a date picker
 * by publishing a DatePickerValue to the view model: its calendar starts at the field's current
 * value, and DateRangeLimiter supplies its bounds. Any other field acts only on a COPY click
 * action, copying the value and optionally showing a snackbar.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet

import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormFieldItemData
import ru.melvilor.dmbonus.servicesjournal.mapper.ServicesFormMapper

internal class FormFieldClickHandler(
    private val viewModel: ServicesFormViewModel
) : (ServicesFormMapper.ServicesFormFieldItemValue) -> Unit {

    override fun invoke(formItem: ServicesFormMapper.ServicesFormFieldItemValue) = with(viewModel) {
        val item = formItem.item
        // Если кликнули по дате, сменить состояние datePicker
        if (item.type == "date") {
            val format = item.format
            if (!format.isNullOrEmpty()) {
                // Uses the Russian locale for the calendar when the device lists it among the
                // available locales, and falls back to the default locale otherwise.
                val ruLocale = Locale("ru", "RU")
                val calendar = Calendar.getInstance(
                    Locale.getAvailableLocales().firstOrNull { it == ruLocale } ?: Locale.getDefault()
                )
                // A value the mapper's shared date format cannot parse falls back to the current
                // date, so the picker still opens.
                val date = runCatching { formMapper.dateFormat.parse(formItem.value) }.getOrNull() ?: Date()
                calendar.time = date
                mutableDatePickerValue.value = ServicesFormViewModel.DatePickerValue(
                    fieldValue = formItem,
                    datePickerCalendar = calendar,
                    datePickerConstraints = DateRangeLimiter(
                        viewModel = viewModel,
                        formItem = formItem,
                        dateFormat = format
                    )
                )
            }
        } else {
            when (item.clickAction) {
                ServicesFormFieldItemData.ClickAction.COPY -> {
                    val value = item.value
                    // An empty value is skipped entirely, so nothing is copied and no snackbar
                    // appears even if a click message is set.
                    if (value.isNotEmpty()) {
                        clipboardManager.copyToClipboard(value, null)
                        item.clickMessage
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                navigation.showSnackbar(text = it)
                            }
                    }
                }

                else -> {}
            }
        }
    }
}
