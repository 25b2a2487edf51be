package spay.payment

import spay.sdk.R

/**
 * Computes countdown label UI for the OTP resend link.
 *
 * Responsibilities:
 * - When [secondsLeft] is not negative, render remaining seconds in plural format with info text color (countdown mode).
 * - When the timer finished (secondsLeft == -1), render resend button text with primary button color (no seconds suffix).
 * - Otherwise render an empty string.
 *
 * Returns [CountdownLabelState].
 */
internal class CountdownLabelLambda(
    val secondsLeft: Long
) {
    
    /**
     * Builds label state based on the current [secondsLeft].
     */
    operator fun invoke(): CountdownLabelState = when {
        // Zero still counts as countdown, so secondsLeft 0 shows the seconds text, not the resend
        // button.
        secondsLeft > -1 -> CountdownLabelState(
            textId = R.string.spay_otp_code_resend_btn_countdown,
            secsPlural = R.plurals.spay_otp_secs_f,
            colorId = R.color.spay_otp_code_info_text_color,
            seconds = secondsLeft
        )
        // Only exactly -1 means finished. Values below -1 fall through to the empty label.
        secondsLeft == -1L -> CountdownLabelState(
            textId = R.string.spay_otp_code_resend_btn,
            colorId = R.color.spay_otp_primary_button_color
        )
        else -> CountdownLabelState(
            textId = R.string.spay_empty_string
        )
    }
}
