/*
 * Turns a timer value into a recycler text item: the value is formatted into sendTimerText and
 * mapped to a start-aligned text state with a preset rect.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import com.melvilor.recycli.adapters.RecyclerItem
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.Gravity
import ru.melvilor.dmbonus.utils.DpRectPresets

internal class SpannedMessageFunction(
    private val viewModel: TelegramCodeTimerViewModel
) : ((String) -> RecyclerItem) {

    override fun invoke(value: String): RecyclerItem {
        val spannable = SpannableStringBuilder()
            .append(viewModel.sendTimerText.format(value))
        // An immutable SpannedString copy is what createBaseTextState receives.
        val spanned = SpannedString(spannable)
        return viewModel.timerTextMapper.createBaseTextState(
            spanned,
            Gravity.START,
            DpRectPresets.presetRect008
        )
    }
}
