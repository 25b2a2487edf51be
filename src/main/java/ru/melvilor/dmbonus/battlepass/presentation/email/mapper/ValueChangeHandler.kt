package ru.melvilor.dmbonus.battlepass.presentation.email.mapper

/**
 * Reports a new text value to the data model's listener, clearing the error,
 * when the value actually changed.
 */
class ValueChangeHandler(
    mapper: TextFieldMapper,
    dataModel: TextFieldMapper.DataModel,
) : Function3<Boolean, String, String, Unit> {
    val mapper: TextFieldMapper = mapper
    val dataModel: TextFieldMapper.DataModel = dataModel

    override fun invoke(
        ignoredFlag: Boolean,
        value: String,
        ignoredText: String
    ) {
        // Equal text is ignored, so the listener is not called and an error is not cleared when
        // nothing changed.
        if (dataModel.value != value) {
            // With no listener set, the change is dropped.
            dataModel.onValueChanged?.invoke(dataModel.copy(value = value, error = null))
        }
    }
}
