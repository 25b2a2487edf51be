/*
 * Reacts to phone-field input by passing an updated copy of its data model to that model's own
 * onValueChanged callback.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone.mapper

class PhoneValueChangeHandler(
    private val dataModel: AuthPhoneTextFieldItemMapper.DataModel
) : (Boolean, String, String) -> Unit {

    override fun invoke(
        isMaskFull: Boolean,
        value: String,
        text: String
    ) {
        // An unchanged value is dropped. Otherwise the copy clears error and sets isValidated from
        // isMaskFull, so a full mask gives isValidated true.
        if (dataModel.value != value) {
            dataModel.onValueChanged(
                dataModel.copy(
                    value = value,
                    error = null,
                    isValidated = isMaskFull
                )
            )
        }
    }
}
