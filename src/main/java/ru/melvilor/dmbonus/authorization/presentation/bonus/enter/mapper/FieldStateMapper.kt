/*
 * Turns a plain DataModel of the card number field into a TextFieldItem.State for the UI kit. It
 * adds fixed settings such as the card mask, number keyboard, done action, size, fill and a label
 * read through the ResourceProvider. Edits come back through a ValueChangedCallback that holds the
 * model used for this mapping, so the screen has to map again with each new model for later
 * comparisons to use the current value.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter.mapper

import android.text.InputType
import android.view.inputmethod.EditorInfo
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.masked.TextFieldMaskRegex
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class FieldStateMapper(
    private val resManager: ResourceProvider
) {
    /**
     * Immutable snapshot of the field: a non-null error sets the ERROR widget state and supplies
     * the error text, while a null error keeps the field ENABLED.
     */
    data class DataModel(
        val value: String = "",
        val error: String? = null,
        val isLoading: Boolean = false,
        val isValidated: Boolean = false,
        val onValueChanged: ((DataModel) -> Unit)? = null,
        val onImeActionClick: (() -> Unit)? = null
    )

    /**
     * The card number field; the card mask reports whether all sixteen digits are entered.
     */
    fun map(model: DataModel) = TextFieldItem.State(
        id = "auth_bonus_enter_field_view",
        value = model.value,
        onValueChanged = ValueChangedCallback(model),
        keyboardBtnClicked = model.onImeActionClick,
        isLoading = model.isLoading,
        errorText = model.error,
        widgetState = if (model.error != null) WidgetState.ERROR else WidgetState.ENABLED,
        mask = TextFieldItem.Mask(regex = TextFieldMaskRegex.MASK_CARD),
        label = resManager.getString(R.string.auth_bonus_enter_field_label),
        inputType = InputType.TYPE_CLASS_NUMBER,
        ime = EditorInfo.IME_ACTION_DONE,
        size = TextFieldItemSize.ExactSize.Large,
        fill = TextFieldItemFill.AdditionalOutlined,
        focusOnAppear = true,
    )
}
