/*
 * Builds the start-aligned countdown text item from the delegate's countdown format and its text
 * mapper.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.Gravity

import ru.melvilor.dmbonus.utils.DpRectPresets

internal class FormatTimerTextFunction(private val viewModel: AuthConfirmDefaultCodeTimerDelegate) {
    operator fun invoke(time: String): DmTextItem.State {
        // The time is put into countDownText with String.format, so the resource needs a matching
        // placeholder. A "0:45" argument appears exactly where that placeholder sits.
        val timerText = SpannableStringBuilder().append(String.format(viewModel.countDownText, time))
        return viewModel.timerTextMapper.createBaseTextState(
            text = SpannedString(timerText),
            gravity = Gravity.START,
            margins = DpRectPresets.presetRect008
        )
    }
}
