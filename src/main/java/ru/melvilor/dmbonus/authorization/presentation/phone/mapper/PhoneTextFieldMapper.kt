package ru.melvilor.dmbonus.authorization.presentation.phone.mapper

import ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class PhoneTextFieldMapper(
    private val resManager: ResourceProvider,
    private val textFieldMaskRegex: TextFieldMaskRegex
) {
    /**
     * Phone field state. The defaults give an empty, unvalidated value with no error and callbacks
     * that do nothing.
     */
    data class DataModel(
        val value: String = "",
        val error: String? = null,
        val isValidated: Boolean = false,
        val onValueChanged: (DataModel) -> Unit = PhoneNoOpHandler(),
        val onImeActionClick: () -> Unit = {}
    )
}
