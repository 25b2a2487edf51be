/*
 * Converts server form responses into UI form models. buildForm walks one response in a fixed
 * order and appends each part as an item with its paddings, fonts and colors, then wraps the list
 * with submit settings. buildProductForm runs buildForm over every form of a product and names the
 * start form. Date fields are parsed with their own pattern and re-rendered through the shared
 * dateFormat, and ServicesFormFieldItemValue holds a field's editable state.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormButtonItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormFieldItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormIndent
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormTextItemData
import android.os.Parcelable
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductFormData
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesFormResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalArticlePageShowFormResponse
import ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex
import ru.melvilor.dmbonus.zoo.R

class ServicesFormMapper(
    val textFieldMaskRegex: TextFieldMaskRegex,
) {
    /**
     * Items are appended in this order: hint, title, description, fields, buttons. A null or empty
     * text produces no item.
     */
    fun buildForm(
        response: ServicesFormResponse,
    ): ServicesFormData {
        val items = arrayListOf<Parcelable>()

        response.hint?.takeIf { it.isNotEmpty() }?.let { hint ->
            items.add(
                element = ServicesFormTextItemData(
                    id = "hint",
                    paddings = null,
                    text = hint,
                    font = R.font.regular,
                    fontSize = 18f,
                )
            )
        }

        response.title?.takeIf { it.isNotEmpty() }?.let { title ->
            items.add(
                element = ServicesFormTextItemData(
                    id = "title",
                    paddings = when {
                        // The title gets top spacing only when a hint item was added above it,
                        // because this check matches the hint's own condition.
                        response.hint.isNullOrEmpty() -> null
                        else -> ServicesFormIndent(8, 13)
                    },
                    text = title,
                    font = R.font.bold,
                    fontSize = 24f,
                )
            )
        }

        response.description?.takeIf { it.isNotEmpty() }?.let { description ->
            items.add(
                element = ServicesFormTextItemData(
                    id = "description",
                    paddings = ServicesFormIndent(8, 13),
                    text = description,
                    font = R.font.regular,
                    fontSize = 18f,
                )
            )
        }

        // Counts visible fields so that only the first one gets the larger top padding of 24. For
        // fields hidden, string, string the paddings are 24, 24, 8, because the hidden field
        // doesn't advance the count.
        var fieldIndex = 0
        response.fields?.forEach { field ->
            val text = field?.value?.takeIf { it.isNotEmpty() }
            // SimpleDateFormat reads 'Y' as week year and 'D' as day of year, so upper-case
            // patterns such as DD.MM.YYYY are lowered to dd.MM.yyyy before parsing.
            val format = field?.format?.takeIf { it.isNotEmpty() }?.replace('Y', 'y')?.replace('D', 'd')
            // A date field with a pattern is parsed and then re-rendered as dd.MM.yyyy. If parsing
            // fails, the value becomes null and ends up empty. Without a pattern, the text passes
            // through unchanged.
            val value = when (field?.type) {
                "date" -> if (format != null) parseDate(text, format)?.let { date -> dateFormat.tryFormat(date) } else text
                else -> text
            }

            // Null field entries add no item and leave fieldIndex unchanged.
            if (field != null) {
                items.add(
                    element = ServicesFormFieldItemData(
                        id = field.id.orEmpty(),
                        paddings = ServicesFormIndent(if (fieldIndex == 0) 24 else 8, 13),
                        title = field.placeholder.orEmpty(),
                        value = value.orEmpty(),
                        required = field.required == true,
                        readOnly = field.readonly == true,
                        type = field.type ?: "string",
                        dataSource = field.dataSource.orEmpty(),
                        dataTemplate = field.template.orEmpty(),
                        format = format,
                        minValue = field.minValue,
                        maxValue = field.maxValue,
                        groupValues = field.groupValues?.map { value ->
                            ServicesFormFieldItemData.GroupValue(
                                text = value?.text.orEmpty(),
                                value = value?.value.orEmpty(),
                                isChecked = value?.isChecked == true
                            )
                        },
                        isEnabled = field.isEnabled ?: true,
                        style = when (field.style) {
                            "promocode" -> ServicesFormFieldItemData.Style.PROMOCODE
                            else -> ServicesFormFieldItemData.Style.DEFAULT
                        },
                        clickAction = when (field.onClickAction?.type) {
                            "copy" -> ServicesFormFieldItemData.ClickAction.COPY
                            else -> ServicesFormFieldItemData.ClickAction.OPEN_URL
                        },
                        clickMessage = field.onClickAction?.message.orEmpty(),
                        font = when (field.style) {
                            "promocode" -> R.font.bold
                            else -> null
                        },
                        fontSize = when (field.style) {
                            "promocode" -> 28f
                            else -> null
                        }
                    )
                )
                // Hidden fields don't count toward the indent of the following fields.
                if (field.type != "hidden") {
                    fieldIndex++
                }
            }
        }

        // Button ids and paddings come from each button's position in the response list, and that
        // position counts skipped null entries. Only position zero gets the top padding of 24.
        response.buttons?.forEachIndexed { index, button ->
            if (button != null) {
                items.add(
                    element = ServicesFormButtonItemData(
                        id = "button#$index",
                        paddings = ServicesFormIndent(if (index == 0) 24 else 8, 13),
                        text = button.text.orEmpty(),
                        backgroundColor = when (button.style) {
                            "secondary",
                            "transparent" -> R.color.primary
                            else -> R.color.base_light4
                        },
                        textColor = when (button.style) {
                            "secondary" -> R.color.primary_light4
                            "transparent" -> R.color.colorTransparent
                            else -> R.color.primary
                        },
                        textSize = 18f,
                        action = button.action.orEmpty(),
                        nextFormId = button.nextFormId,
                        url = button.url.orEmpty()
                    )
                )
            }
        }

        // autoShow defaults to true, and a reload happens only when submit.isReload is true. The
        // send key falls back to the form id when submit has no key.
        return ServicesFormData(
            id = response.id.orEmpty(),
            paddings = ServicesFormIndent(24, 24, 24, 24),
            items = items,
            displayType = response.displayType.orEmpty(),
            autoShow = response.autoShow ?: true,
            isReloadAfterSend = response.submit?.isReload == true,
            sendKey = response.submit?.key ?: response.id.orEmpty(),
        )
    }

    /**
     * Returns null when the show-form response or the form list is missing, or when no form
     * matches the requested start id.
     */
    fun buildProductForm(
        productId: Long,
        formResponse: ServicesJournalArticlePageShowFormResponse?,
        forms: List<ServicesFormResponse?>?,
    ): ServicesShowFormData? {
        if (formResponse == null || forms.isNullOrEmpty()) {
            return null
        }

        // The start id is taken from the matched form itself, so a null formId never yields a
        // start form.
        val formId = forms.firstOrNull { form -> form?.id == formResponse.formId }?.id ?: return null
        // Every non-null form in the list is mapped, not only the start form. Null entries are
        // dropped.
        val mappedForms = forms.mapNotNull { buildForm(it ?: return@mapNotNull null) }
        val productForms = ServicesProductFormData(
            productId = productId,
            startFormId = formId,
            forms = mappedForms,
        )
        // Only the backwardNavigation event string is recognised; anything else, including null,
        // maps to NONE. A missing delay becomes 0.
        return ServicesShowFormData(
            formData = productForms,
            event = when (formResponse.event) {
                "backwardNavigation" -> ServicesFormEvent.BACKWARD_NAVIGATION
                else -> ServicesFormEvent.NONE
            },
            delay = formResponse.delay ?: 0L
        )
    }

    /**
     * Output pattern for date field values, applied after each field's own pattern has parsed the
     * text.
     */
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.UK)

    /**
     * Builds a formatter from the caller's pattern on each call. Null input, unparsable text or an
     * invalid pattern all return null instead of throwing.
     */
    fun parseDate(value: String?, format: String): Date? =
        try {
            value?.let { SimpleDateFormat(format, Locale.UK).parse(it) }
        } catch (e: Exception) {
            null
        }

    /**
     * Any exception while formatting becomes null, which the caller then shows as an empty value.
     */
    private fun DateFormat.tryFormat(date: Date?): String? =
        try {
            format(date)
        } catch (e: Exception) {
            null
        }

    /**
     * Mutable holder of a field's current input. ExtractedValueUpdater and SegmentTextUpdater
     * write value and maskFilled here; these start as null and false.
     */
    data class ServicesFormFieldItemValue(
        val item: ServicesFormFieldItemData,
        var value: String? = null,
        var maskFilled: Boolean = false
    )
}
