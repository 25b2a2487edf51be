/*
 * Appends a BattlePassText to a SpannableStringBuilder. Only the newly appended run is colored
 * when its color string parses; otherwise the text is appended with no span.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassText

object SpannableTextMapper {

    fun SpannableStringBuilder.coloredText(battlePassText: BattlePassText) {
        // An unparsable color string makes Color.parseColor throw, and runCatching turns that into
        // null.
        val colorValue = runCatching { Color.parseColor(battlePassText.textColor) }.getOrNull()
        if (colorValue != null) {
            val span = ForegroundColorSpan(colorValue)
            val start = length
            append(battlePassText.text)
            // start is read before the append, so the span covers only the new text.
            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the color,
            // and text inserted at its end does not.
            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            append(battlePassText.text)
        }
    }
}
