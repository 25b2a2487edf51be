/*
 * Draws a divider drawable between RecyclerView items while leaving the last item without one.
 * getItemOffsets reserves divider space through the parent class for every item except the last
 * adapter position. onDraw then picks the vertical or horizontal pass by orientation, and each
 * pass paints the drawable inside that reserved space at the trailing edge of each attached child.
 * Subclasses choose which children get a divider through needDrawDivider, and skipFirst suppresses
 * dividers on the first attached children.
 */
package ru.melvilor.dmbonus.ui.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

open class NoLastDividerItemDecoration(
    context: Context,
    val orientation: Int,
    val skipFirst: Int = 0
) : DividerItemDecoration(context, orientation) {

    /**
     * Reused for every child in both passes, so drawing allocates no Rect per child.
     */
    private val mBounds = Rect()
    /**
     * Inset from each side of a vertical divider, used only when the parent does not clip to its
     * padding.
     */
    open val dividerHorizontalPadding: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The last item gets no divider offset
        val lastItem = parent.getChildAdapterPosition(view) == state.itemCount - 1
        if (lastItem) {
            // An empty rect reserves no space, so the last item gets no gap after it.
            outRect.setEmpty()
            return
        }
        super.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || getDrawable() == null) {
            return
        }
        if (orientation == VERTICAL) {
            drawVertical(canvas, parent)
        } else {
            drawHorizontal(canvas, parent)
        }
    }

    /**
     * Compares against the last attached child, not the last adapter item, so while scrolling the
     * last visible child also gets no divider drawn.
     */
    open fun needDrawDivider(child: View, parent: RecyclerView): Boolean =
        child != parent.children.last()

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val dividerDrawable = getDrawable() ?: return
        canvas.save()
        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = dividerHorizontalPadding
            right = parent.width - dividerHorizontalPadding
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!needDrawDivider(child, parent)) continue

            // Indices count attached children, not adapter positions: with skipFirst = 1 the child
            // at index 0, whichever item it shows, gets no divider.
            if (i < skipFirst) continue

            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // The divider fills the bottom of the decorated bounds, which already include the
            // reserved offset; adding translationY lets it follow animated children. Bottom 200
            // with intrinsic height 2 gives bounds 198 to 200.
            val bottom = mBounds.bottom + child.translationY.roundToInt()
            val top = bottom - dividerDrawable.intrinsicHeight
            dividerDrawable.setBounds(left, top, right, bottom)
            dividerDrawable.draw(canvas)
        }
        // Restoring undoes the clip so it does not leak into later drawing on the canvas.
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val dividerDrawable = getDrawable() ?: return
        canvas.save()
        val top: Int
        val bottom: Int

        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            if (!needDrawDivider(child, parent)) continue

            if (i < skipFirst) continue

            parent.layoutManager?.getDecoratedBoundsWithMargins(child, mBounds)
            val right = mBounds.right + child.translationX.roundToInt()
            val left = right - dividerDrawable.intrinsicWidth
            dividerDrawable.setBounds(left, top, right, bottom)
            dividerDrawable.draw(canvas)
        }
        canvas.restore()
    }

}
