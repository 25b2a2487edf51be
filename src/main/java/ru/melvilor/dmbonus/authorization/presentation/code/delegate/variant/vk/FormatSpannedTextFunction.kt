/*
 * Builds the timer line of the code screen as a list item: the view model's sendTimerText is
 * formatted with the phone and frozen into an immutable SpannedString.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import com.melvilor.recycli.adapters.RecyclerItem
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.Gravity
import ru.melvilor.dmbonus.utils.DpRectPresets

class FormatSpannedTextFunction(private val viewModel: ConfirmCodeViewModel) {
    
    /**
     * The text is mapped to a start-aligned item with the presetRect008 insets. If the template
     * has no placeholder, the phone argument is ignored.
     */
    operator fun invoke(phone: String): RecyclerItem =
        SpannableStringBuilder()
            .append(viewModel.sendTimerText.format(phone))
            .let { SpannedString(it) }
            .let { string ->
                viewModel.timerTextMapper.createBaseTextState(
                    string,
                    Gravity.START,
                    DpRectPresets.presetRect008
                )
            }
}
