package ru.melvilor.dmbonus.battlepass.presentation.history.mapper

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.span.sizeInDip

class BattlePassHistoryOperationItemMapper(
    private val resManager: ResourceProvider
) {

    fun appendColoredText(
        stringBuilder: SpannableStringBuilder,
        text: String?,
        @ColorRes colorRes: Int,
        textSize: Int
    ) {
        val spanColor = ForegroundColorSpan(ContextCompat.getColor(resManager.context, colorRes))
        val from = stringBuilder.length
        stringBuilder.sizeInDip(textSize){
            append(text)
        }
        // The span covers only the newly appended text. For example, appending 7 chars to a 5-char
        // builder colors 5..12, and earlier text keeps its color.
        stringBuilder.setSpan(spanColor, from, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
