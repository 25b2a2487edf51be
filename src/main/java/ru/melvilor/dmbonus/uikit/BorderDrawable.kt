package ru.melvilor.dmbonus.uikit

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** The corner radii (x and y of each corner, from top-left clockwise) that [mode] rounds. */
private fun cornerRadii(mode: RoundOutlineProvider.RoundMode, radius: Float): FloatArray {
    val top = if (mode == RoundOutlineProvider.RoundMode.ALL || mode == RoundOutlineProvider.RoundMode.TOP) radius else 0f
    val bottom = if (mode == RoundOutlineProvider.RoundMode.ALL || mode == RoundOutlineProvider.RoundMode.BOTTOM) radius else 0f
    return floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
}

/**
 * The bounds inset by [inset]; a side border ([isSide]) leaves out the edges that [mode] does not
 * round, so only the rounded side shows the stroke.
 */
private fun insetRect(bounds: android.graphics.Rect, inset: Float, mode: RoundOutlineProvider.RoundMode, isSide: Boolean): RectF {
    val rect = RectF(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
    if (isSide) {
        if (mode == RoundOutlineProvider.RoundMode.BOTTOM || mode == RoundOutlineProvider.RoundMode.NONE) rect.top -= 2 * inset
        if (mode == RoundOutlineProvider.RoundMode.TOP || mode == RoundOutlineProvider.RoundMode.NONE) rect.bottom += 2 * inset
    }
    return rect
}

/** A solid or dashed border of [strokeWidth] px along the rounded outline of a view. */
class BorderDrawable(
    private val roundMode: RoundOutlineProvider.RoundMode,
    color: Int,
    private val strokeWidth: Int,
    private val radius: Float,
    dashLength: Float,
    gapLength: Float,
    private val isSide: Boolean,
    isDashed: Boolean,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        this.strokeWidth = this@BorderDrawable.strokeWidth.toFloat()
        if (isDashed) pathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
    }

    override fun draw(canvas: Canvas) {
        val path = Path()
        path.addRoundRect(insetRect(bounds, strokeWidth / 2f, roundMode, isSide), cornerRadii(roundMode, radius), Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** The background colour filled inside a border, so it does not show past the stroke. */
class BackgroundConsideringStrokeDrawable(
    private val roundMode: RoundOutlineProvider.RoundMode,
    backgroundColor: Int,
    private val strokeWidth: Int,
    private val radius: Float,
    private val isSide: Boolean,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        val path = Path()
        path.addRoundRect(insetRect(bounds, strokeWidth / 2f, roundMode, isSide), cornerRadii(roundMode, radius), Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
