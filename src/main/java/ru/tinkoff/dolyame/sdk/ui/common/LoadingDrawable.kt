/*
 * Draws a spinning partial arc as a drawable: a value animator turns the start angle from 0 to 360
 * degrees and redraws on each frame, and setVisible starts or cancels that animator, so the arc
 * moves only while the drawable is visible.
 */
package ru.tinkoff.dolyame.sdk.ui.common

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.view.animation.LinearInterpolator

/**
 * The loader DolyameLoadingButton draws in place of its label: an arc of [color] turning once a
 * second while the drawable is visible.
 */
class LoadingDrawable(context: Context, color: Int) : android.graphics.drawable.Drawable() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // The stroke is 3 dp in pixels: with density 2.0 it is 6 px wide.
        strokeWidth = 3 * context.resources.displayMetrics.density
    }

    private val arcBounds = RectF()
    private var angle = 0f

    /**
     * Linear and repeating without end, so the arc turns at a constant 360 degrees per 1000 ms;
     * each frame stores the angle and asks for a redraw.
     */
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        // A started animator is not restarted when the drawable is shown again, so repeated show
        // calls don't make the spin jump; hiding cancels it, so no frames are drawn while hidden.
        if (visible && !animator.isStarted) animator.start() else if (!visible) animator.cancel()
        return changed
    }

    override fun draw(canvas: Canvas) {
        // Half the stroke width is inset on each side so the round stroke stays inside the bounds:
        // a 6 px stroke gives a 3 px inset.
        val inset = paint.strokeWidth / 2
        arcBounds.set(bounds)
        arcBounds.inset(inset, inset)
        // A 270 degree sweep from the current angle leaves a 90 degree gap, and useCenter false
        // draws only the stroke, not a pie slice.
        canvas.drawArc(arcBounds, angle, 270f, false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Always translucent, since the arc covers only part of the bounds.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
