package ru.melvilor.dmbonus.authorization.presentation.phone.mapper

import android.text.InputType
import android.view.inputmethod.EditorInfo
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Builds the phone field of the enter-phone screen from its [DataModel]: the value as entered
 * (without the phone code), the error under the field, and the callbacks the model carries.
 */
class AuthPhoneTextFieldItemMapper(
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

    operator fun invoke(model: DataModel): TextFieldItem.State = TextFieldItem.State(
        id = PHONE_FIELD_ID,
        value = model.value,
        // The mask reports whether all digits are entered; an edit hands a new model back.
        onValueChanged = PhoneValueChangeHandler(model),
        keyboardBtnClicked = model.onImeActionClick,
        errorText = model.error,
        mask = TextFieldItem.Mask(
            regex = textFieldMaskRegex.phoneMask,
            startSymbols = textFieldMaskRegex.phoneCode,
            isPhoneMask = true,
        ),
        label = resManager.getString(R.string.auth_phone_field_label),
        inputType = InputType.TYPE_CLASS_PHONE,
        ime = EditorInfo.IME_ACTION_DONE,
        size = TextFieldItemSize.ExactSize.Large,
        fill = TextFieldItemFill.AdditionalOutlined,
        focusOnAppear = true,
    )

    private companion object {
        const val PHONE_FIELD_ID = "auth_phone_text_field"
    }
}
