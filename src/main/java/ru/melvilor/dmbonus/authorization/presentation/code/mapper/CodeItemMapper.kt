/*
 * Maps a DataModel for the SMS code input into the UI kit's code-field State. Text edits go to
 * CodeValueChangeHandler, which passes an updated copy of the model to the model's own
 * onValueChanged. The caller then maps that new model again, so every change makes a fresh state.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.mapper

import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem
import ru.melvilor.dmbonus.utils.DpRectPresets

object CodeItemMapper {

    /**
     * The field is disabled while loading. ERROR state applies only to a non-empty error, so an
     * empty string does not show it.
     */
    fun toState(model: DataModel): TextFieldCodeItem.State = TextFieldCodeItem.State(
        id = "auth_confirm_sms_text_field_item_view",
        value = model.value,
        onValueChanged = CodeValueChangeHandler(model),
        onFocusChange = ToggleStateUpdater(model),
        isLoading = model.isLoading,
        errorText = model.error,
        inputType = 3,
        fill = TextFieldItemFill.AdditionalOutlined,
        margins = DpRectPresets.presetRect013,
        widgetState = when {
            // Error is checked before loading, so an error shown while loading still gives ERROR;
            // error "x" with isLoading true maps to ERROR, not DISABLED.
            !model.error.isNullOrEmpty() -> WidgetState.ERROR
            model.isLoading -> WidgetState.DISABLED
            else -> WidgetState.ENABLED
        },
    )

    /**
     * An immutable snapshot of the field. isValidated comes from the widget's completion flag. If
     * onValueChanged is null, edits are dropped.
     */
    data class DataModel(
        val value: String = "",
        val error: String? = null,
        val isLoading: Boolean = false,
        val isValidated: Boolean = false,
        val onValueChanged: ((DataModel) -> Unit)? = null
    )
}
