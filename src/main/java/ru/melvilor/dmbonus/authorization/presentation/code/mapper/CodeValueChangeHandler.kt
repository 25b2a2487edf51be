/*
 * Turns the code field's callback (completion flag, text, hint) into an updated DataModel for the
 * model's onValueChanged; the hint is ignored.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.mapper

internal class CodeValueChangeHandler(private val model: CodeItemMapper.DataModel) : (Boolean, String, String) -> Unit {
    override fun invoke(isCompleted: Boolean, value: String, hint: String) {
        // Fires when the text changes, or on completion even with the same text. Each update
        // clears the error.
        if (model.value != value || isCompleted) {
            model.onValueChanged?.invoke(
                model.copy(
                    value = value,
                    error = null,
                    isValidated = isCompleted
                )
            )
        }
    }
}
