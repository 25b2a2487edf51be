package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import android.text.SpannedString
import android.view.Gravity
import ru.melvilor.dmbonus.utils.DpRectPresets

internal class TimerTextFormatter(
    private val receiver: AuthConfirmCallCodeTimerDelegate
) : Function1<String, Any> {
    override fun invoke(time: String): Any {
        // timerText must contain a placeholder for time. String.format applies the default locale.
        val text = String.format(receiver.timerText, time)
        return receiver.timerTextMapper.createBaseTextState(
            text = SpannedString(text),
            textGravity = Gravity.CENTER,
            paddings = DpRectPresets.defaultPaddings
        )
    }
}
