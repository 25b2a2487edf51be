/*
 * Frame layout that paints filled corner pieces over its drawn content so the chosen sides look
 * rounded. onSizeChanged builds the top-right, bottom-left and bottom-right paths into the shared
 * RoundedPathHelper when the dimension each depends on changes. draw then paints them, together
 * with the helper's top-left path, using the helper's paint. sides selects whether the top pair,
 * the bottom pair or both are painted.
 */
package com.vk.superapp.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class VkRoundedTopFrameLayout : FrameLayout {
    private val roundedPath: RoundedPathHelper =
        RoundedPathHelper({ measuredWidth }, { measuredHeight })

    var sides: Set<RoundedPathHelper.Side>
        get() = roundedPath.sides
        set(value) {
            roundedPath.sides = value
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The pieces are painted after super.draw so they cover the children. A pair is skipped while
     * a path it checks is still null, that is, before onSizeChanged has built it.
     */
    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        with(roundedPath) {
            if (sides.contains(RoundedPathHelper.Side.TOP) && topRightPath != null) {
                canvas?.drawPath(topLeftPath.value, paint)
                canvas?.drawPath(topRightPath!!, paint)
            }
            if (sides.contains(RoundedPathHelper.Side.BOTTOM) && bottomLeftPath != null && bottomRightPath != null) {
                canvas?.drawPath(bottomLeftPath!!, paint)
                canvas?.drawPath(bottomRightPath!!, paint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the corner paths for the dimensions that changed.
        with(roundedPath) {
            // A zero width or height builds no paths, so draw keeps skipping those corners until a
            // real size arrives.
            if (w != 0 && h != 0) {
                val radius = RoundedPathHelper.RADIUS
                // The top-right piece depends only on width. It is a line along the top edge, then
                // an arc in the radius-sized square at the corner from its top (270°) clockwise to
                // its right side, then a line back to the corner, so the fill covers the area
                // between the curve and the corner. For width 300 that square spans x from 300 -
                // radius to 300 and y from 0 to radius.
                if (w != oldw) {
                    val path = Path()
                    path.moveTo(widthProvider().toFloat(), 0f)
                    path.lineTo(widthProvider().toFloat() - radius, 0f)
                    path.addArc(
                        RectF(widthProvider().toFloat() - radius, 0f, widthProvider().toFloat(), radius),
                        270f,
                        90f
                    )
                    path.lineTo(widthProvider().toFloat(), 0f)
                    topRightPath = path
                }
                // The bottom-left piece depends only on height. Its arc runs from the bottom (90°)
                // to the left side (180°) of the square at the lower-left corner.
                if (h != oldh) {
                    val path = Path()
                    path.moveTo(0f, heightProvider().toFloat())
                    path.lineTo(radius, heightProvider().toFloat())
                    path.addArc(
                        RectF(0f, heightProvider().toFloat() - radius, radius, heightProvider().toFloat()),
                        90f,
                        90f
                    )
                    path.lineTo(0f, heightProvider().toFloat())
                    bottomLeftPath = path
                }
                // The bottom-right piece sits at both the width and the height, so a change to
                // either rebuilds it. Its arc runs from the right side (0°) to the bottom (90°).
                if (w != oldw || h != oldh) {
                    val path = Path()
                    path.moveTo(widthProvider().toFloat(), heightProvider().toFloat())
                    path.lineTo(widthProvider().toFloat(), heightProvider().toFloat() - radius)
                    path.addArc(
                        RectF(
                            widthProvider().toFloat() - radius,
                            heightProvider().toFloat() - radius,
                            widthProvider().toFloat(),
                            heightProvider().toFloat()
                        ),
                        0f,
                        90f
                    )
                    path.lineTo(widthProvider().toFloat(), heightProvider().toFloat())
                    bottomRightPath = path
                }
            }
        }
    }
}
