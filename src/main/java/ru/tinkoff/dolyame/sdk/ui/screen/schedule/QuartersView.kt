/*
 * Draws a ring cut into four equal segments with gaps between them, the first filledQuarters
 * segments in the filled color and the rest in the empty color. onLayout builds one segment path
 * around the origin, sized to the smaller padded side. onDraw moves the origin to the view centre
 * and stamps that path four times, turning 90 degrees between stamps. Changing the count or a
 * color triggers a redraw.
 */
package ru.tinkoff.dolyame.sdk.ui.screen.schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.atan
import kotlin.math.min
import kotlin.math.sqrt

class QuartersView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : View(context, attributeSet, 0, 0) {

    var filledQuarters: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val filledPaint = Paint()
    private val emptyPaint = Paint()

    private val path = Path()
    private val outerBounds = RectF()
    private val innerBounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        canvas.save()
        canvas.translate(width / 2, height / 2)
        // With filledQuarters = 1 this draws one filled segment and then three empty ones; restore
        // undoes the translation and the rotations.
        for (i in 1..filledQuarters) {
            canvas.drawPath(path, filledPaint)
            canvas.rotate(90f)
        }
        for (i in 1..4 - filledQuarters) {
            canvas.drawPath(path, emptyPaint)
            canvas.rotate(90f)
        }
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width =
            min(right - left - paddingLeft - paddingRight, bottom - top - paddingTop - paddingBottom)
                .toFloat()
        outerBounds.set(-width / 2, -width / 2, width / 2, width / 2)
        val padding = width / 10
        // The ring is a tenth of the side thick, so the inner radius is 0.4 of the side.
        innerBounds.set(-width / 2 + padding, -width / 2 + padding, width / 2 - padding, width / 2 - padding)
        val angleH = (90 - Math.toDegrees(atan(3 * sqrt(7f)).toDouble())).toFloat()
        val angleV = (90 - Math.toDegrees(atan(3 * sqrt(11f)).toDouble())).toFloat()
        path.reset()
        // The start corner lies on the inner circle because (1 + 63)/400 = 0.16 = 0.4². Moving
        // each edge w/20 off the axis leaves a w/10 gap between neighbouring segments.
        path.moveTo(width / 20, -3 * width / 20 * sqrt(7f))
        path.lineTo(width / 20, -3 * width / 20 * sqrt(11f))
        path.arcTo(outerBounds, (270 + angleV), 90 - 2 * angleV, false)
        path.lineTo(3 * width / 20 * sqrt(7f), -width / 20)
        path.arcTo(innerBounds, 360 - angleH, 2 * angleH - 90, false)
        path.close()
    }

    fun setFilledColor(color: Int) {
        filledPaint.color = color
        invalidate()
    }

    fun setEmptyColor(color: Int) {
        emptyPaint.color = color
        invalidate()
    }
}
