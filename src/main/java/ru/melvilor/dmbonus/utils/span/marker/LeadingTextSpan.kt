/*
 * Draws a fixed string in black in the leading margin of the first line of a spanned paragraph, on
 * that line's baseline. The reserved margin is the caller-supplied textWidth plus 8 dp. The string
 * itself is never measured, so textWidth alone decides the gap.
 */
package ru.melvilor.dmbonus.utils.span.marker

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.dpToInt

class LeadingTextSpan(
    private val leadingText: String,
    private val textWidth: Int
) : LeadingMarginSpan {

    private val margin = TEXT_MARGIN

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        if ((text as? Spanned)?.getSpanStart(this) != start) return

        val style = paint.style
        val oldColor = paint.color
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL

        val startXCoordinate = dir * x
        canvas.drawText(leadingText, startXCoordinate.toFloat(), baseline.toFloat(), paint)

        // Colour and style are restored because the same paint draws the paragraph text.
        paint.color = oldColor
        paint.style = style
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return textWidth + margin
    }

    companion object {
        private val TEXT_MARGIN = dpToInt(8.dp)
    }
}
