/*
 * Builds a full-width, medium-sized main button state with the primary-additional fill, a fixed id
 * and text taken from the caller. Kind 0 invokes its callback through a null-safe call. Passing a
 * null onActionClick therefore yields a button whose clicks do nothing, rather than one that
 * fails.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.mapper.variant

import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets

internal object SmsCodeButtonMapper {

    /**
     * Clicks go through StateClickListener kind 0, so each click runs onActionClick. The
     * enabled and progress flags pass through unchanged.
     */
    fun createSmsCodeButtonState(title: String?, progress: Boolean, enabled: Boolean, onActionClick: (() -> Unit)?): ButtonItem.State {
        return ButtonItem.State(
            id = "auth_sms_code_button_view",
            isEnabled = enabled,
            isLoading = progress,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Medium(),
            text = title,
            onClick = StateClickListener(0, onActionClick),
            dmPadding = DpRectPresets.presetRect029,
            width = ViewDimension.MatchParent
        )
    }
}
