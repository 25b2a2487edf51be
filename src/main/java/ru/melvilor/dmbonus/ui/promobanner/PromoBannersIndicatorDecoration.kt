/*
 * Draws a row of rounded line segments, one per adapter item, centred near the bottom of a
 * RecyclerView on top of its items, and highlights the segment for the current scroll position.
 * onDrawOver works out the row's position, draws every segment in the inactive colour, then reads
 * the first visible item's offset from a LinearLayoutManager. It turns that offset into an eased
 * progress value and passes it to drawHighlights, which paints over the row in the active colour.
 * Both passes share one Paint and only change its colour, so the inactive row must be drawn first.
 */
package ru.melvilor.dmbonus.ui.promobanner

import android.graphics.Canvas
import android.graphics.Paint
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.utils.DimensionUtils
import kotlin.math.max

class PromoBannersIndicatorDecoration(
    private val colorActive: Int,
    private val colorInActive: Int,
    indicatorHeightDp: Dp = 14.dp
) : RecyclerView.ItemDecoration() {

    private val indicatorHeight = DimensionUtils.toPx(indicatorHeightDp)
    private val indicatorStrokeWidth = DimensionUtils.toPx(4.dp).toFloat()
    private val indicatorItemLength = DimensionUtils.toPx(16.dp)
    private val indicatorItemPadding = DimensionUtils.toPx(8.dp)
    private val indicatorChangeInterpolator = AccelerateDecelerateInterpolator()


    /**
     * Stroke width and round caps are set once; each drawing pass sets only the colour before it
     * draws.
     */
    private val indicatorPaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = indicatorStrokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }


    private fun drawHighlights(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int,
        progress: Float,
        itemCount: Int
    ) {
        indicatorPaint.color = colorActive

        val step = indicatorItemPadding + indicatorItemLength
        // Zero progress means the first visible item is fully aligned, so one whole segment is
        // highlighted.
        if (progress == 0F) {
            val startX = indicatorStartX + step * highlightPosition
            c.drawLine(startX, indicatorPosY, startX + indicatorItemLength, indicatorPosY, indicatorPaint)
        } else {
            // While scrolling, the highlight is split between the current and the next indicator
            val startX = indicatorStartX + step * highlightPosition
            // With an item length of 48 px and progress 0.25, itemPart is 12: the current segment
            // stays lit from 12 to 48 and the next from 0 to 12.
            val itemPart = indicatorItemLength * progress
            // Pieces shorter than one pixel are skipped.
            if (indicatorItemLength - itemPart >= 1) {
                c.drawLine(startX + itemPart, indicatorPosY, startX + indicatorItemLength, indicatorPosY, indicatorPaint)
            }

            // The last item has no following segment to fill.
            if (highlightPosition < itemCount - 1) {
                if (itemPart >= 1) {
                    c.drawLine(startX + step, indicatorPosY, startX + step + itemPart, indicatorPosY, indicatorPaint)
                }
            }
        }
    }

    private fun drawInactiveIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {
        indicatorPaint.color = colorInActive
        val step = indicatorItemLength + indicatorItemPadding
        var x = indicatorStartX
        for (i in 0 until itemCount) {
            c.drawLine(x, indicatorPosY, x + indicatorItemLength, indicatorPosY, indicatorPaint)
            x += step
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = parent.adapter?.itemCount.orZero()
        val indicatorsWidth = indicatorItemLength * itemCount
        // For 3 items there are 2 gaps, so the row is 3 lengths plus 2 paddings wide.
        val indicatorPadding = indicatorItemPadding * max(0, itemCount - 1)
        val indicatorTotalWidth = indicatorsWidth + indicatorPadding
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2F
        // The row sits indicatorHeight above the parent's bottom edge.
        val indicatorPosY = (parent.height - indicatorHeight).toFloat()

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        val layoutManager = parent.layoutManager
        (layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                val firstItem = linearLayoutManager.findViewByPosition(firstVisibleItemPosition)
                val itemrViewLeft = firstItem?.left.orZero()
                val itemViewWidth = firstItem?.width.orZero()

                // Scrolled-out fraction of the first visible item
                val interpolation = indicatorChangeInterpolator.getInterpolation(-1.0F * itemrViewLeft / itemViewWidth)
                drawHighlights(c, indicatorStartX, indicatorPosY, firstVisibleItemPosition, interpolation, itemCount)
            }
        }

    }
}
