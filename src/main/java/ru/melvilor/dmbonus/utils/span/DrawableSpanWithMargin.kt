package ru.melvilor.dmbonus.utils.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class DrawableSpanWithMargin(drawable: Drawable, val horizontalMargin: Int) : ImageSpan(drawable) {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The margin only widens the reported size; the drawable is drawn at x, so the gap falls
        // after it.
        return drawable.bounds.width() + horizontalMargin
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        canvas.save()
        // Centres the drawable in the line height: a 40 px line and a 24 px icon give 8 below the line top.
        val transY: Int = top + (bottom - top) / 2 - drawable.bounds.height() / 2

        canvas.translate(x + 0, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
