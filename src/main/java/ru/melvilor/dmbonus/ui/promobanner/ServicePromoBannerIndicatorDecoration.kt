/*
 * Draws a page indicator over a horizontal RecyclerView: a centered row of rounded line segments
 * near the bottom edge, one per adapter item. onDrawOver works out the row geometry and paints
 * every segment in the inactive color. It then turns the first visible child's horizontal offset
 * into a fill fraction for drawHighlights, which moves the active highlight from that item's
 * segment into the next one as the list scrolls.
 */
package ru.melvilor.dmbonus.ui.promobanner

import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.Interpolator
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * The optional interpolator reshapes the scroll fraction; without one the highlight moves linearly
 * with the scroll. Both color resources are resolved once, at construction.
 */
class ServicePromoBannerIndicatorDecoration(
    resManager: ResourceManager,
    private val interpolator: Interpolator? = null,
    @ColorRes activeIndicatorColor: Int = R.color.primary,
    @ColorRes inactiveIndicatorColor: Int = R.color.baselight5
) : RecyclerView.ItemDecoration() {

    private val colorActive : Int = resManager.getColor(activeIndicatorColor)
    private val colorInctive : Int = resManager.getColor(inactiveIndicatorColor)
    private val indicatorHeight = DimensionUtils.dpToPx(14f)
    private val indicatorStrokeWidth = DimensionUtils.dpToPx(4f).toFloat()
    private val indicatorItemWidth = DimensionUtils.dpToPx(16f)
    private val indicatorItemPadding = DimensionUtils.dpToPx(8f)
    /**
     * Horizontal step between the starts of neighbouring segments, so segment i starts i steps
     * from the row start.
     */
    private val indicatorItemWidthWithPadding = indicatorItemWidth + indicatorItemPadding

    /**
     * The two paints differ only in color, and ROUND caps extend each stroke half its width past
     * the end points.
     */
    private val inactiveIndicatorPaint: Paint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = indicatorStrokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = colorInctive
    }
    private val activeIndicatorPaint: Paint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = indicatorStrokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = colorActive
    }

    /**
     * Up to 1, progress scales one segment drawn from its start. Above 1, the excess is cut from
     * the front of this segment and drawn from the start of the next, wrapping to 0 after the last
     * item. With width 16 and padding 8, position 1 and progress 1.25 give lines from 28 to 40 and
     * from 48 to 52, measured from the row start.
     */
    private fun drawHighlights(
        canvas: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int,
        progress: Float,
        itemCount: Int
    ) {
        // Draw the first highlight
        if (progress <= 1f) {
            val startX = indicatorStartX + (highlightPosition * indicatorItemWidthWithPadding)
            val endX = startX + indicatorItemWidth * progress
            canvas.drawLine(startX, indicatorPosY, endX, indicatorPosY, activeIndicatorPaint)
            return
        } else {
            // Draw the offset highlight
            val nextPosition = if ((highlightPosition + 1) > (itemCount - 1)) 0 else (highlightPosition + 1)
            val nextPositionStartX = indicatorStartX + (nextPosition * indicatorItemWidthWithPadding)
            val nextPositionEndX = indicatorItemWidth * (progress - 1)
            val startX = indicatorStartX + (highlightPosition * indicatorItemWidthWithPadding) + nextPositionEndX
            val endX = indicatorStartX + (highlightPosition * indicatorItemWidthWithPadding) + indicatorItemWidth
            canvas.drawLine(startX, indicatorPosY, endX, indicatorPosY, activeIndicatorPaint)
            canvas.drawLine(nextPositionStartX, indicatorPosY, nextPositionStartX + nextPositionEndX, indicatorPosY, activeIndicatorPaint)
        }
    }

    private fun drawInactiveIndicators(canvas: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        val itemWidth = indicatorItemWidth + indicatorItemPadding
        var start = indicatorStartX
        for (i in 0 until itemCount) {
            canvas.drawLine(start, indicatorPosY, start + indicatorItemWidth, indicatorPosY, inactiveIndicatorPaint)
            start += itemWidth
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0

        val indicatorTotalWidth = indicatorItemWidth * itemCount + indicatorItemPadding * kotlin.math.max(0, (itemCount - 1))
        // With width 16 and padding 8, three items make a row 64 wide, starting at (width - 64) /
        // 2.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2f
        val indicatorPosY = (parent.height - indicatorHeight).toFloat()

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // With no layout manager, only the inactive row is drawn.
        val layoutManager = (parent.layoutManager as LinearLayoutManager?) ?: return
        val itemPosition = layoutManager.findFirstVisibleItemPosition()
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }

        val activePosition = itemPosition
        val activeChild = layoutManager.findViewByPosition(activePosition)
        val itemWidth = activeChild?.width ?: 0
        // This is the fraction of the child's width by which its left edge sits past the left
        // padding. It is -0.5 when half the child has scrolled out to the left.
        var progress = (activeChild?.let { it.left - parent.paddingLeft } ?: 0).toFloat() / itemWidth
        // The interpolator is applied to the magnitude only, so the sign is kept.
        progress = if (progress < 0) {
            -(interpolator?.getInterpolation(-progress) ?: -progress)
        } else {
            interpolator?.getInterpolation(progress) ?: progress
        }

        // An aligned child gives a fill of 1, a full segment, and one half scrolled out gives 1.5,
        // splitting the highlight with the next item.
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, 1 - progress, itemCount)
    }
}
