/*
 * Draws a span's text unchanged with a rounded outline around it, in the text's own colour.
 * getSize measures the text and stores the width in measuredWidth, which draw then reads. The
 * layout must therefore call getSize before draw for the outline to match the text.
 */
package ru.melvilor.dmbonus.utils.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.dpToFloat

class RoundedBackgroundSpan(private val cornerRadius: Float, private val strokeWidth: Float) : ReplacementSpan() {

    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = this@RoundedBackgroundSpan.strokeWidth
    }

    private var measuredWidth = 0

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null && paint.fontMetricsInt != null) {
            with(fm) {
                bottom = paint.fontMetricsInt.bottom
                top = paint.fontMetricsInt.top
                descent = paint.fontMetricsInt.descent
                leading = paint.fontMetricsInt.leading
            }
        }

        // The outline follows the current text colour, which is picked up at measure time.
        strokePaint.color = paint.color
        // This is the width of the covered text alone. With strokeWidth 2 and width 100 drawn at x
        // 10, the outline runs from 12 to 108.
        measuredWidth = paint.measureText(text.subSequence(start, end).toString()).toInt()
        return measuredWidth
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawRoundRect(
            x + strokeWidth,
            top + strokeWidth,
            x + (measuredWidth - strokeWidth),
            bottom - strokeWidth,
            cornerRadius, cornerRadius, strokePaint
        )
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    companion object {
        val HORIZONTAL_PADDING = dpToFloat(5.dp)
        val STROKE_WIDTH = dpToFloat(1.dp)
    }
}
