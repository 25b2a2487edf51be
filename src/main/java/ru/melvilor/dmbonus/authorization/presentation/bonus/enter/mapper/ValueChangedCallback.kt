/*
 * Adapts the text field's three-argument change callback to DataModel updates: a changed value
 * yields a copy with the new text and validation flag, and the error cleared.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter.mapper

internal class ValueChangedCallback(
    private val model: FieldStateMapper.DataModel
) : (Boolean, String, String) -> Unit {
    // The third argument is not used.
    override fun invoke(
        isValidated: Boolean,
        newValue: String,
        replaceSymbol: String
    ) {
        if (model.value != newValue) {
            model.onValueChanged?.invoke(
                model.copy(value = newValue, error = null, isValidated = isValidated)
            )
        }
    }
}
