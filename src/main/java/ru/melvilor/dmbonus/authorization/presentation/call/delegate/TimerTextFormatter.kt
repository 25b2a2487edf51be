/*
 * Turns a time string into a centered text item for the timer row by inserting it into the
 * delegate's timerText pattern.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import android.text.SpannedString
import android.view.Gravity
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

internal class TimerTextFormatter(
    private val receiver: AuthConfirmCallCodeTimerDelegate
) : Function1<String, RecyclerItem> {
    override fun invoke(time: String): RecyclerItem {
        // A pattern with more than one format slot throws, since only time is supplied.
        val text = String.format(receiver.timerText, time)
        return receiver.timerTextMapper.createBaseTextState(
            text = SpannedString(text),
            gravity = Gravity.CENTER,
            margins = DpRectPresets.defaultPadding
        )
    }
}
