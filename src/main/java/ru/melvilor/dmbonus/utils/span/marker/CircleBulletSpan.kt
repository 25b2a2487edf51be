/*
 * Draws a filled circular bullet in the leading margin of the first line of a spanned paragraph.
 * It also reserves room for the bullet plus the given margin and indent.
 */
package ru.melvilor.dmbonus.utils.span.marker

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.annotation.ColorInt
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.utils.dpToInt

class CircleBulletSpan(
    private val leadingMargin: Int, private val bulletIndent: Int,
    @ColorInt private val bulletColor: Int
) : LeadingMarginSpan {

    private val radius: Float = 2f * ScreenMetrics.density()
    private val circlePath by lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = { Path() }
    )

    override fun getLeadingMargin(first: Boolean): Int {
        // With density 2 the radius is 4, so leadingMargin 10 and bulletIndent 6 give 8 + 10 + 6 =
        // 24 px.
        return (radius * 2 + leadingMargin + bulletIndent).toInt()
    }

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout
    ) {
        // This is called for every line, but only the line where this span starts gets a bullet.
        // Text that is not Spanned gets none.
        if ((text as? Spanned)?.getSpanStart(this) != start) return

        val startXCoordinate = x + leadingMargin
        // dir flips the one-radius offset for right-to-left paragraphs.
        val cx = startXCoordinate + dir * radius
        val cy = (top + bottom).div(2f)

        val style = paint.style
        val oldColor = paint.color
        paint.color = bulletColor
        paint.style = Paint.Style.FILL

        // On hardware canvases, a circle path built once at the origin is reused by translating
        // the canvas. Software canvases draw the circle directly.
        if (canvas.isHardwareAccelerated) {
            if (circlePath.isEmpty) {
                circlePath.addCircle(0f, 0f, radius, Path.Direction.CW)
            }
            val save = canvas.save()
            canvas.translate(cx, cy)
            try {
                canvas.drawPath(circlePath, paint)
            } finally {
                canvas.restoreToCount(save)
            }
        } else {
            canvas.drawCircle(cx, cy, radius, paint)
        }

        // The paint is shared with text drawing, so its colour and style are put back.
        paint.color = oldColor
        paint.style = style
    }

    companion object {
        val BULLET_DIAMETER = dpToInt(12.dp)
        val BULLET_GAP = dpToInt(12.dp)
    }
}
