package ru.melvilor.dmbonus.authorization.presentation.code.mapper

import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem
import ru.melvilor.dmbonus.utils.DpRectPresets

object CodeItemMapper {

    /**
     * The field is disabled while loading. ERROR state applies only to a non-empty error, so an
     * empty string still shows ENABLED.
     */
    fun toState(model: DataModel): TextFieldCodeItem.State = TextFieldCodeItem.State(
        uniqueId = "auth_confirm_sms_text_field_item_view",
        value = model.value,
        textChanged = CodeValueChangeHandler(model),
        onFocusChanged = ToggleStateUpdater(model),
        isEnabled = !model.isLoading,
        isLoading = model.isLoading,
        error = model.error,
        inputType = 3,
        fillType = TextFieldItemFill.AdditionalOutlined,
        isActionDoneEnabled = true,
        isActionSkipEnabled = true,
        mRect = DpRectPresets.presetRect013,
        widgetState = if (model.error.isNullOrEmpty()) WidgetState.ENABLED else WidgetState.ERROR,
    )

    /**
     * Immutable: edits arrive as copies through onValueChanged, which the caller must store for
     * the next toState.
     */
    data class DataModel(
        val value: String = "",
        val error: String? = null,
        val isLoading: Boolean = false,
        val isValidated: Boolean = false,
        val onValueChanged: ((DataModel) -> Unit)? = null
    )
}
