/*
 * Adds spacing around the cells of a two-column prize grid. It also paints a blurred, colored
 * rounded-rect shadow around each prize card whose state carries a shadow color. getItemOffsets
 * sets the gaps by column and row. onDrawOver runs after the children are drawn and reuses one
 * RectF and one Path for every card: updateBounds copies the card's edges into bounds, updatePath
 * rebuilds the rounded outline from them, and drawShadow paints it.
 */
package ru.melvilor.dmbonus.battlepass.ui.decorator

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import androidx.compose.ui.unit.dp
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItemView
import ru.melvilor.dmbonus.utils.toPx

class BattlePassShadowItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * OUTER blur paints only outside the shape, so drawing over the card leaves the card's face
     * uncovered.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { maskFilter = BlurMaskFilter(SHADOW_BLUR_RADIUS, BlurMaskFilter.Blur.OUTER) }
    private val bounds = RectF()
    private var path = Path()

    private fun drawShadow(canvas: Canvas, color: Int?) {
        if (color == null) return

        shadowPaint.color = color
        canvas.drawPath(path, shadowPaint)
    }

    /**
     * left, top, right and bottom are in the RecyclerView's coordinates, which match the canvas
     * passed to onDrawOver.
     */
    private fun View.updateBounds(): RectF = bounds.also { it.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()) }

    private fun updatePath() {
        path.reset()
        path.addRoundRect(bounds, CORNER_RADIUS.toPx().toFloat(), CORNER_RADIUS.toPx().toFloat(), Path.Direction.CW)
        path.close()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Example with HORIZONTAL_OFFSET at 48 px: column 0 gets left 48 and right 24, and column
        // 1 gets left 24 and right 48. Both outer edges and the gap between the columns come out
        // at 48 px.
        val column = itemPosition % SPAN_COUNT
        val offsetItem = HORIZONTAL_OFFSET / 2
        outRect.left = HORIZONTAL_OFFSET - column * offsetItem
        // Positions 0 and 1 make up the first row, so they get the larger top gap.
        outRect.top = if (itemPosition < 2) TOP_OFFSET else VERTICAL_OFFSET
        outRect.right = (column + 1) * offsetItem
        outRect.bottom = VERTICAL_OFFSET
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent
            .children
            .filter { it is BattlePassPrizeCardItemView }
            .map { it as BattlePassPrizeCardItemView }
            .filter { view -> view.state?.shadowColor != null }
            .forEach { prizeCardView ->
                val color = prizeCardView.state?.shadowColor?.getColor(prizeCardView.context) ?: return
                // Order matters here: bounds must be set before updatePath reads it, because both
                // are shared across all cards.
                prizeCardView.updateBounds()
                updatePath()
                drawShadow(canvas, color)
            }
    }

    private companion object {

        const val SPAN_COUNT = 2
        val HORIZONTAL_OFFSET = 16.dp.toPx()
        val VERTICAL_OFFSET = 6.dp.toPx()
        val TOP_OFFSET = 32.dp.toPx()
        val CORNER_RADIUS = 16.dp
        val SHADOW_BLUR_RADIUS = 40.dp.toPx().toFloat()

    }

}
