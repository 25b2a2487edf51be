/*
 * Builds UI state for the blocked-user screen from string and style resources: one static block of
 * stub texts and the state of the main action button. Callers supply the enabled, loading and
 * captcha flags, so the mapper keeps no state of its own beyond the resource provider.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.mapper

import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.userblockedscreen.ui.UserBlockedStub
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect005
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class UserBlockedUiMapper(
    val resManager: ResourceProvider
) {

    /**
     * Always returns a one-element list; the warning header uses the bold style, while both
     * descriptions use the regular style and are read with getText rather than getString.
     */
    fun createStubItems(): ArrayList<UserBlockedStub.State> = arrayListOf(
        UserBlockedStub.State(
            "user_blocked_stub_id",
            TextValueState(
                resManager.getString(R.string.user_blocked_header_warning_text),
                TextStyleValue.Res(R.style.Bold_160B_BaseDark)
            ),
            TextValueState(
                resManager.getText(R.string.user_blocked_header_desc_text),
                TextStyleValue.Res(R.style.Regular_125_BaseDark)
            ),
            TextValueState(
                resManager.getText(R.string.user_blocked_body_desc_text),
                TextStyleValue.Res(R.style.Regular_125_BaseDark)
            )
        )
    )

    fun createActionButton(
        onClickAction: (ButtonItem.State) -> Unit,
        isEnabledButton: Boolean,
        isNeedCaptchaChallenge: Boolean,
        isLoading: Boolean
    ): ButtonItem.State {
        // The label depends only on the captcha flag: true gives the captcha-challenge text and
        // false the report-error text; the button stretches to fill its constraints.
        return ButtonItem.State(
            id = "send_message_button_id",
            isEnabled = isEnabledButton,
            isLoading = isLoading,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(
                baseTextAppearance = TextStyleToken.Bold.f130
            ),
            text = resManager.getString(
                if (isNeedCaptchaChallenge) {
                    R.string.captcha_challenge_button_text
                } else {
                    R.string.report_error_button_text
                }
            ),
            dmPadding = presetRect005,
            width = ViewDimension.MatchConstraint,
            onClick = onClickAction
        )
    }
}
