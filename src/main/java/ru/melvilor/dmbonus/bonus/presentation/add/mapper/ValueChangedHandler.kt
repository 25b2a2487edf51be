/*
 * Forwards text-field edits to the bound DataModel's callback as a copy that carries the new
 * value.
 */
package ru.melvilor.dmbonus.bonus.presentation.add.mapper

class ValueChangedHandler(private val owner: InputFieldModels, private val model: InputFieldModels.DataModel) : Function3<Boolean, String, String, Unit> {
    override fun invoke(isValidated: Boolean, value: String, ignored: String) {
        // An unchanged value does nothing. A changed one always clears isError, keeps isLoading
        // and stores the field's validation flag.
        if(model.value != value) model.onValueChanged?.invoke(model.copy(value = value, isError = false, isLoading = model.isLoading, isValidated = isValidated))
    }
}
