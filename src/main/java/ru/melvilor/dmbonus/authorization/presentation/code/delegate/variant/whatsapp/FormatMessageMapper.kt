/*
 * Builds the timer caption by putting the given value into the view model's sendTimerText format
 * string and wrapping it in a spanned string. The view model's timerTextMapper then turns it into
 * a start-aligned base text state.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import android.view.Gravity
import androidx.core.text.buildSpannedString
import ru.melvilor.dmbonus.utils.DpRectPresets

internal class FormatMessageMapper(
    private val viewModel: WhatsAppCodeViewModel
) {

    operator fun invoke(value: String) =
        buildSpannedString {
            append(String.format(viewModel.sendTimerText, value))
        }.let {
            viewModel.timerTextMapper.createBaseTextState(it, Gravity.START, DpRectPresets.presetRect008)
        }

}
