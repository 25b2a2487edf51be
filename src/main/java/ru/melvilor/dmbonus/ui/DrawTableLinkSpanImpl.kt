/*
 * Draws a table link span's text underlined, in the span's stored color and size and with a
 * typeface supplied to the constructor.
 */
package ru.melvilor.dmbonus.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import org.sufficientlysecure.htmltextview.DrawTableLinkSpan

// работает на основе org.sufficientlysecure.htmltextview.DrawTableLinkSpan,
// но заменяет переменную mTypeface
class DrawTableLinkSpanImpl(private val typeface: Typeface?): DrawTableLinkSpan() {
    /**
     * One Paint is reused and reconfigured on each draw rather than created per call.
     */
    private val paintOverride = Paint()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paintOverride.style = Paint.Style.FILL
        paintOverride.flags = paintOverride.flags or Paint.UNDERLINE_TEXT_FLAG
        paintOverride.color = mTextColor
        paintOverride.isAntiAlias = true
        paintOverride.textSize = mTextSize
        paintOverride.typeface = typeface
        // The text is drawn at the span's x, with the line's bottom as the baseline.
        canvas.drawText(mTableLinkText, x, bottom.toFloat(), paintOverride)
    }

    /**
     * The copy is built with the same typeface and given the link text, size and color, so copies
     * draw the same way as this span.
     */
    override fun newInstance(): DrawTableLinkSpan {
        return DrawTableLinkSpanImpl(typeface).also {
            it.setTableLinkText(mTableLinkText)
            it.setTextSize(mTextSize)
            it.setTextColor(mTextColor)
        }
    }
}
