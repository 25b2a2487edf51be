/*
 * Turns battle pass operations into list item states and builds each row's artifact text as one
 * spannable string. appendColoredText appends a piece of text at a given size and paints only that
 * piece with a resource colour. mapToState calls it three times per operation, so the received,
 * pending and removed parts sit side by side, each in its own colour.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history.mapper

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.span.applySizeSpan
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassOperation
import ru.melvilor.dmbonus.battlepass.ui.BattlePassOperationItem
import ru.melvilor.dmbonus.zoo.R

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
        // Recording the length before appending lets the colour span cover only the new text, from
        // the old end to the new end. For example, appending "abc" to a 5-character builder
        // colours positions 5 to 8.
        val from = stringBuilder.length
        stringBuilder.applySizeSpan(textSize) {
            it.append(text)
        }
        // With this flag the span does not grow over text appended after it, so the next appended
        // piece keeps its own colour.
        stringBuilder.setSpan(spanColor, from, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * One row an operation: its artifacts received, pending and removed in their colours; every row
     * but the last has a divider.
     */
    fun mapToState(model: List<BattlePassOperation>): List<BattlePassOperationItem.State> =
        model.mapIndexed { index, operation ->
            val artifact = SpannableStringBuilder()
            appendColoredText(artifact, operation.received, R.color.nice, 16)
            appendColoredText(artifact, operation.pending, R.color.base300, 16)
            appendColoredText(artifact, operation.removed, R.color.primary, 16)
            BattlePassOperationItem.State(
                id = "battle_pass_history_operation_${index}_view",
                title = operation.title,
                info = operation.orderInfo,
                note = operation.note.ifEmpty { null },
                artifact = artifact,
                isShowDivider = index != model.lastIndex,
            )
        }
}
