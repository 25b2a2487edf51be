package ru.melvilor.dmbonus.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image in text with [padding] pixels of space on each side of it. */
class ImageSpanWithPadding(drawable: Drawable, private val padding: Int) : ImageSpan(drawable, ALIGN_BASELINE) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        super.getSize(paint, text, start, end, fm) + 2 * padding

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        super.draw(canvas, text, start, end, x + padding, top, y, bottom, paint)
    }
}
