package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant

import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.delegate.RequestSmsFlow
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

internal object SmsCodeButtonMapper {

    /**
     * Clicks go through StateClickListener kind 0, so each click runs currentRequestSmsFlow. The
     * enabled and loading flags pass through unchanged.
     */
    fun createSmsCodeButtonState(text: String, enabled: Boolean, loading: Boolean, currentRequestSmsFlow: RequestSmsFlow): ButtonItem.State {
        return ButtonItem.State(
            id = "auth_sms_code_button_view",
            enabled = enabled,
            loading = loading,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Medium(),
            text = text,
            onClick = StateClickListener(0, currentRequestSmsFlow),
            rect = DpRectPresets.presetRect029,
            width = ViewDimension.MatchParent,
            autoClickable = true
        )
    }
}
